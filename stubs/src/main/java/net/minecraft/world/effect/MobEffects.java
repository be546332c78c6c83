// Stand-in for the host (Minecraft): the vanilla effects the mod names.
package net.minecraft.world.effect;

/**
 * No attribute modifiers are added, while some of the game's effects carry them.
 */
public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, 0x5A6C81);
    public static final MobEffect f_19600_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x932423);
    public static final MobEffect f_19604_ = new MobEffect(MobEffectCategory.HARMFUL, 0x551D4A);
    public static final MobEffect f_19605_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB);
    public static final MobEffect f_19612_ = new MobEffect(MobEffectCategory.HARMFUL, 0x587653);
    public static final MobEffect f_19613_ = new MobEffect(MobEffectCategory.HARMFUL, 0x484D48);
    public static final MobEffect f_19614_ = new MobEffect(MobEffectCategory.HARMFUL, 0x4E9331);
}
