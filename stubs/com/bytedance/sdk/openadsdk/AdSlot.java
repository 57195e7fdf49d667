// Stand-in for Pangle's AdSlot: only the code id is kept.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }
        /**
         * Ignores the orientation, which Pangle's builder stores in the slot.
         */
        public Builder setOrientation(int orientation) { return this; }
        public AdSlot build() { return slot; }
    }
}
