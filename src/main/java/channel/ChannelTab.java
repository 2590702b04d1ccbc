package channel;

/** A page of the news pager that names its channel. */
public interface ChannelTab {
    String getChannelName();
}
