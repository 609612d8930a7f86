// Stand-in for Mine Mine no Mi's QuestId: makes its quest, and says when it may be taken again.
package xyz.pixelatedw.mineminenomi.api.quests;

public class QuestId<T extends Quest> {
    private final IFactory<T> factory;
    private final int repeatCooldown;

    private QuestId(IFactory<T> factory, int repeatCooldown) {
        this.factory = factory;
        this.repeatCooldown = repeatCooldown;
    }

    public T createQuest() {
        return this.factory.create(this);
    }

    public int getRepeatCooldown() {
        return this.repeatCooldown;
    }

    public interface IFactory<T extends Quest> {
        T create(QuestId<T> id);
    }

    public static class Builder<T extends Quest> {
        private final IFactory<T> factory;
        private int repeatCooldown;

        public Builder(IFactory<T> factory) {
            this.factory = factory;
        }

        public Builder<T> setRepeatCooldown(int ticks) {
            this.repeatCooldown = ticks;
            return this;
        }

        public QuestId<T> build() {
            return new QuestId<>(this.factory, this.repeatCooldown);
        }
    }
}
