/*
 * Loads the client side and checks how the mod's entities and layers are drawn. Each entity is
 * rendered into a PoseStack, and the test reads the item draws that the item renderer records. A
 * draw records the item, display context, light and pose, and each test compares these with the
 * transforms it expects; the garp poses are checked on model part angles instead.
 */
package me.rentaro.froggyaddon.client;

import static me.rentaro.froggyaddon.init.ModSorcererEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import me.rentaro.froggyaddon.TestGame;
import me.rentaro.froggyaddon.abilities.sorcerer.EnchantBroomstickAbility;
import me.rentaro.froggyaddon.animations.garp.BlueHolePunchAnimation;
import me.rentaro.froggyaddon.animations.garp.GalaxyImpactJumpAnimation;
import me.rentaro.froggyaddon.client.sorcerer.HypnosisRingRenderer;
import me.rentaro.froggyaddon.client.sorcerer.MageBombRenderer;
import me.rentaro.froggyaddon.client.sorcerer.SorcererTrainerRenderer;
import me.rentaro.froggyaddon.client.sorcerer.StormOfBladesRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.WitchModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer.Drawn;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

class ClientRenderingTest {
    /**
     * Passed as the packed light to every render, so tests can confirm that a draw kept it.
     */
    private static final int LIGHT = 0x500020;
    private final TestGame game = new TestGame();

    @BeforeAll
    static void load() {
        TestGame.load(Dist.CLIENT);
    }

    /**
     * String keys such as "default" and "slim" are looked up in f_114363_, and any other key, such
     * as an entity type, in f_114362_; the cast to the caller's type is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Entity> EntityRenderer<T> renderer(Object key) {
        var dispatcher = Minecraft.m_91087_().m_91290_();
        return (EntityRenderer<T>) (key instanceof String skin ? dispatcher.f_114363_ : dispatcher.f_114362_).get(key);
    }

    /**
     * Clears the shared draw list and renders at partial tick 0.5. It returns a copy because the
     * next call clears the list again.
     */
    private static <T extends Entity> List<Drawn> render(EntityRenderer<T> renderer, T entity) {
        var drawn = Minecraft.m_91087_().m_91291_().drawn;
        drawn.clear();
        var pose = new PoseStack();
        renderer.m_7392_(entity, 0F, 0.5F, pose, null, LIGHT);
        // m_85851_ must hold and the top pose must be the identity, so every transform a renderer
        // pushes has to be popped again.
        assertTrue(pose.m_85851_());
        assertEquals(new Matrix4f(), pose.pose());
        return List.copyOf(drawn);
    }

    private static void assertDrawn(Drawn drawn, Item item, ItemDisplayContext context) {
        assertEquals(item, drawn.stack().m_41720_());
        assertEquals(context, drawn.context());
    }

    private static Matrix4f turnedY(double degrees) {
        return new Matrix4f().rotateY((float) Math.toRadians(degrees));
    }

    private static void assertAngles(ModelPart part, double x, double z) {
        assertEquals(Math.toRadians(x), part.f_104203_, 1e-5);
        assertEquals(Math.toRadians(z), part.f_104205_, 1e-5);
    }

    private static void assertStick(List<Drawn> drawn) {
        assertEquals(1, drawn.size());
        assertDrawn(drawn.get(0), Items.f_42398_, ItemDisplayContext.FIXED);
        assertEquals(LIGHT, drawn.get(0).light());
        // The stick is drawn FIXED at the given light, with a uniform scale of 6 on all three
        // axes.
        assertTrue(new Vector3f(6F).equals(drawn.get(0).pose().getScale(new Vector3f()), 1e-4F));
    }

    private static Ability rideBroomstick(LivingEntity entity) {
        // A stick in the main hand is needed for the broomstick to start.
        entity.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42398_));
        var broomstick = (Ability) EnchantBroomstickAbility.INSTANCE.get().createAbility();
        AbilityCapability.get(entity).orElseThrow().setEquippedAbility(0, broomstick);
        broomstick.use(entity);
        return broomstick;
    }

    @Test
    void eachEntityTypeHasItsRenderer() {
        assertInstanceOf(StormOfBladesRenderer.class, renderer(STORM_OF_BLADES.get()));
        assertInstanceOf(MageBombRenderer.class, renderer(MAGE_BOMB.get()));
        assertInstanceOf(HypnosisRingRenderer.class, renderer(HYPNOSIS_RING.get()));
        var trainer = assertInstanceOf(SorcererTrainerRenderer.class, renderer(SORCERER_TRAINER.get()));
        assertInstanceOf(WitchModel.class, trainer.m_7200_());
        // The trainer reuses the witch model and the witch texture.
        assertEquals(new ResourceLocation("minecraft:textures/entity/witch.png"), trainer.m_5478_(SORCERER_TRAINER.get().m_20615_(game.level)));
    }

    @Test
    void mageBombSpinsItsTntAndStormOfBladesCirclesItsSwords() {
        Entity bomb = MAGE_BOMB.get().m_20615_(game.level);
        // With f_19797_ at 4 and partial tick 0.5, the spin is 4.5 × 25 = 112.5 degrees about y,
        // applied after a lift of 0.25 and before a scale of 1.5.
        bomb.f_19797_ = 4;
        var tnt = render(renderer(bomb.m_6095_()), bomb);
        assertEquals(1, tnt.size());
        assertDrawn(tnt.get(0), Items.f_41996_, ItemDisplayContext.GROUND);
        assertEquals(LIGHT, tnt.get(0).light());
        assertTrue(new Matrix4f().translate(0F, 0.25F, 0F).mul(turnedY(4.5 * 25)).scale(1.5F).equals(tnt.get(0).pose(), 1e-5F));

        Entity storm = STORM_OF_BLADES.get().m_20615_(game.level);
        // Six swords sit 60 degrees apart at radius 1.8. At f_19797_ = 3 the ring is turned 3.5 ×
        // 6 = 21 degrees, so sword 1 sits at 81 degrees. Only the x and z of each translation are
        // compared, because y is zeroed out.
        storm.f_19797_ = 3;
        var swords = render(renderer(storm.m_6095_()), storm);
        assertEquals(6, swords.size());
        for (int i = 0; i < 6; i++) {
            assertDrawn(swords.get(i), Items.f_42383_, ItemDisplayContext.FIXED);
            var at = turnedY(3.5 * 6 + 60 * i).transformPosition(new Vector3f(1.8F, 0F, 0F));
            assertTrue(at.equals(swords.get(i).pose().getTranslation(new Vector3f()).mul(1F, 0F, 1F), 1e-5F));
        }
    }

    @Test
    void broomstickLayerDrawsTheStickOnlyWhileTheAbilityIsActive() {
        var trainer = game.add(SORCERER_TRAINER.get().m_20615_(game.level), 2, 0, 0, 0F);
        EntityRenderer<LivingEntity> witch = renderer(trainer.m_6095_());
        // Before any ability is used, the trainer's renderer draws no items.
        assertEquals(List.of(), render(witch, trainer));
        Ability broomstick = rideBroomstick(trainer);
        var player = game.player(0, 0, 0, 0F);
        rideBroomstick(player);
        // One tick after both start riding, the stick shows on the trainer and under both player
        // skins.
        game.tick(1);
        assertStick(render(witch, trainer));
        assertStick(render(renderer("default"), player));
        assertStick(render(renderer("slim"), player));

        // A second use stops the trainer's flight and 1000 damage ends the player's; after that
        // neither one draws the stick.
        broomstick.use(trainer);
        assertEquals(List.of(), render(witch, trainer));
        player.m_6469_(player.m_269291_().m_268989_(), 1000F);
        assertEquals(List.of(), render(renderer("default"), player));
    }

    @Test
    void garpPosesSetHumanoidLimbsOnly() {
        var mob = game.mob(0, 0, 0);
        var model = new HumanoidModel<LivingEntity>(new ModelPart());
        var punch = new BlueHolePunchAnimation(new AnimationId<>(new ResourceLocation("froggyaddon:blue_hole_punch")));
        punch.setupAnim(mob, model, 0F, 0F, 0F, 0F, 0F);
        assertAngles(model.f_102811_, -90, 5);
        assertAngles(model.f_102812_, 30, -10);

        var jump = new GalaxyImpactJumpAnimation(new AnimationId<>(new ResourceLocation("froggyaddon:galaxy_impact_jump")));
        jump.setupAnim(mob, model, 0F, 0F, 0F, 0F, 0F);
        assertAngles(model.f_102811_, -160, 10);
        assertAngles(model.f_102812_, -160, -10);
        assertAngles(model.f_102813_, 15, 0);
        assertAngles(model.f_102814_, 15, 0);
        // A WitchModel must be accepted without an exception; nothing else is asserted about it.
        for (var pose : List.of(punch, jump)) {
            pose.setupAnim(mob, new WitchModel<>(new ModelPart()), 0F, 0F, 0F, 0F, 0F);
        }
    }
}
