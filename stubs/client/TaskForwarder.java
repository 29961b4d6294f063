// Stand-in for the Firestore SDK's task-to-completion-source forwarder.
package client;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskForwarder implements OnSuccessListener<Object>, OnFailureListener {
    final TaskCompletionSource<Object> completion;

    @SuppressWarnings("unchecked")
    public TaskForwarder(TaskCompletionSource<?> completion) {
        this.completion = (TaskCompletionSource<Object>) completion;
    }

    @Override
    public void onSuccess(Object result) {
        completion.setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        completion.setException(e);
    }
}
