// Stand-in for the push SDK's entry point and its builder: records the options init() was given.
package unnamed;

import android.content.Context;

public class PushService {
    public enum DisplayOption { None, Notification }

    public static Builder started;

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        public final Context context;
        public DisplayOption displayOption = DisplayOption.None;
        public boolean flag;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDisplayOption(DisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public void init() {
            started = this;
        }
    }
}
