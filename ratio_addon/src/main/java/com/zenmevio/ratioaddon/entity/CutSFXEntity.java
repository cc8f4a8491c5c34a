/*
 * A pathfinder mob that carries one synced string, DATA_owner, and hands its spawn setup and its
 * tick to procedures. The owner string lives in the entity's synced data, is written into the
 * saved compound, and is read back on load.
 */
package com.zenmevio.ratioaddon.entity;

import com.zenmevio.ratioaddon.init.RatioAddonModEntities;
import com.zenmevio.ratioaddon.procedures.CutSFXOnEntityTickUpdateProcedure;
import com.zenmevio.ratioaddon.procedures.CutSFXOnInitialEntitySpawnProcedure;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.network.PlayMessages;

/**
 * The cut effect's carrier: it stands at its owner's position every tick.
 */
public class CutSFXEntity extends PathfinderMob {
	/**
	 * The owner's UUID as a string; empty when it has none.
	 */
	public static final EntityDataAccessor<String> DATA_owner = SynchedEntityData.m_135353_(CutSFXEntity.class, EntityDataSerializers.f_135030_);

	/**
	 * A client spawn packet builds the entity through the registered CUT_SFX type. The packet's
	 * own contents are not read.
	 */
	public CutSFXEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(RatioAddonModEntities.CUT_SFX.get(), world);
	}

	public CutSFXEntity(EntityType<CutSFXEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// DATA_owner must be defined here, with an empty string as its default, before anything
		// reads or saves it.
		this.f_19804_.m_135372_(DATA_owner, "");
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData livingdata, CompoundTag tag) {
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
		// The procedure runs after the base spawn setup, and the base result is returned
		// unchanged.
		CutSFXOnInitialEntitySpawnProcedure.execute(this);
		return retval;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Saved under the key "Dataowner", which the load method below must use too.
		compound.m_128359_("Dataowner", this.f_19804_.m_135370_(DATA_owner));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Without the key, as in a compound written by something else, the owner keeps its current
		// value.
		if (compound.m_128441_("Dataowner"))
			this.f_19804_.m_135381_(DATA_owner, compound.m_128461_("Dataowner"));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// The procedure runs after the base tick, with the entity's own level.
		CutSFXOnEntityTickUpdateProcedure.execute(this.m_9236_(), this);
	}

	/**
	 * Does nothing.
	 */
	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from Mob's attribute builder and sets five attribute values on it.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 10);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		return builder;
	}
}
