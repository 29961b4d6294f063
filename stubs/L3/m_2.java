// Stand-in for Firebase Functions' FirebaseFunctions factory.
package L3;

public class m_2 {
}
