// Stand-in: Forge's PlayerXpEvent.
package net.minecraftforge.event.entity.player;

public class PlayerXpEvent {

    /**
     * Unlike Forge's XpChange, this is not cancelable and extends nothing.
     */
    public static class XpChange {

        private final Object entity;
        private int amount;

        public XpChange(Object entity, int amount) {
            this.entity = entity;
            this.amount = amount;
        }

        public Object getEntity() {
            return entity;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
