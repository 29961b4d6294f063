package app.dispatch3;

/**
 * This is a mutable holder, read from slot 0 of most channel messages.
 */
public final class InAppMessageData implements L6.m_2 {
    public String label;

    public String campaignId;

    public Trigger trigger;
}
