// Stand-in for Minecraft's Player: flight abilities, inventory, open menu, levels; its quests hear of its ticks, hurts and used items.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;

import xyz.pixelatedw.mineminenomi.data.entity.quest.QuestCapability;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();
    public AbstractContainerMenu f_36096_;
    public int f_36078_;
    private int enchantmentSeed;

    protected Player(Level level) {
        super(EntityType.f_20532_, level);
    }

    public Abilities m_150110_() {
        return this.abilities;
    }

    public Inventory m_150109_() {
        return this.inventory;
    }

    @Override
    public float m_20192_() {
        // This is fixed here, while a Minecraft player's eye height changes with pose.
        return 1.62F;
    }

    public void m_5661_(Component component, boolean actionBar) {
    }

    /** Gains (or, negative, spends) experience levels, as the posted LevelChange event leaves them. */
    public void m_6749_(int levels) {
        PlayerXpEvent.LevelChange event = new PlayerXpEvent.LevelChange(this, levels);
        MinecraftForge.EVENT_BUS.post(event);
        // A canceled event still changes the levels here, but Forge's Player leaves them
        // unchanged.
        this.f_36078_ = Math.max(0, this.f_36078_ + event.getLevels());
    }

    public int m_36322_() {
        return this.enchantmentSeed;
    }

    /** The enchanting table spends the levels directly, with no LevelChange event, and draws a new seed. */
    public void m_7408_(ItemStack stack, int levels) {
        this.f_36078_ = Math.max(0, this.f_36078_ - levels);
        this.enchantmentSeed = this.m_9236_().f_46441_.m_188503_(Integer.MAX_VALUE);
    }

    /** The item in the main hand is used up. */
    public void m_8095_() {
        ItemStack stack = this.m_21205_();
        QuestCapability.forEachObjective(this, objective -> objective.onUseItem(this, stack, 0));
        stack.m_41774_(1);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        if (hurt) QuestCapability.forEachObjective(this, objective -> objective.onDamageTaken(this, source, amount));
        return hurt;
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        QuestCapability.forEachObjective(this, objective -> objective.tick(this));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
