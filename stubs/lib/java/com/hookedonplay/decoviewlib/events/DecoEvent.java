/* Stand-in for DecoView (not served here): a change applied to a DecoView after a delay, either
   showing/hiding series or moving one series to a new value. */
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {
    public enum EventType {
        EVENT_SHOW,
        EVENT_MOVE
    }

    private final EventType eventType;
    private final boolean show;
    private final float endPosition;
    private final int index;
    private final long delay;

    private DecoEvent(Builder builder) {
        this.eventType = builder.eventType;
        this.show = builder.show;
        this.endPosition = builder.endPosition;
        this.index = builder.index;
        this.delay = builder.delay;
    }

    public EventType getEventType() {
        return eventType;
    }

    public boolean isShow() {
        return show;
    }

    public float getEndPosition() {
        return endPosition;
    }

    /** Index returned by addSeries, or -1 for every series. */
    public int getIndex() {
        return index;
    }

    public long getDelay() {
        return delay;
    }

    public static class Builder {
        private final EventType eventType;
        private final boolean show;
        private final float endPosition;
        private int index = -1;
        private long delay;

        /** Shows (show true) or hides the series. */
        public Builder(EventType eventType, boolean show) {
            this.eventType = eventType;
            this.show = show;
            this.endPosition = 0f;
        }

        /** Moves the series to this value. */
        public Builder(float endPosition) {
            this.eventType = EventType.EVENT_MOVE;
            this.show = true;
            this.endPosition = endPosition;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        /** The DecoView applies a change at once, so no duration is kept. */
        public Builder setDuration(long duration) {
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
