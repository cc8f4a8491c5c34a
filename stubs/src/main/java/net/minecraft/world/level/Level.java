// Stand-in for Minecraft's Level: the entities in it by id. It has no blocks, so a clip never hits one.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

public abstract class Level implements LevelAccessor {
	private final Map<Integer, Entity> entities = new LinkedHashMap<>();
	private final boolean clientSide;

	protected Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	@Override
	public boolean m_5776_() {
		return clientSide;
	}

	@Override
	public MinecraftServer m_7654_() {
		return null;
	}

	public boolean m_7967_(Entity entity) {
		// Always succeeds here, and an entity with the same id is replaced.
		entities.put(entity.m_19879_(), entity);
		return true;
	}

	public Entity m_6815_(int id) {
		return entities.get(id);
	}

	public BlockHitResult m_45547_(ClipContext context) {
		return new BlockHitResult(context.to);
	}

	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities.values())
			if (clazz.isInstance(entity) && entity.m_20191_().m_82381_(box) && filter.test(clazz.cast(entity)))
				found.add(clazz.cast(entity));
		return found;
	}

	// A copy of the entities, so that a tick may add or remove some.
	public List<Entity> allEntities() {
		return new ArrayList<>(entities.values());
	}
}
