/*
 * setPos and copyPosition only store the numbers; Minecraft's also move the bounding box, and its
 * copyPosition resets the previous-position fields.
 */
package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Team;

// Stand-in for Minecraft's Entity: position, rotation and motion, with no physics or ticking.
public class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private final EntityType<?> type;
    private final Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private double motionX;
    private double motionY;
    private double motionZ;
    private boolean silent;
    private boolean noGravity;
    public float f_19859_;
    public float f_19860_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public float f_19787_;
    public float f_19867_;
    public int f_19797_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    // setYRot
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    // setXRot
    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    // setPos
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // setDeltaMovement
    public void m_20334_(double x, double y, double z) {
        motionX = x;
        motionY = y;
        motionZ = z;
    }

    // setSilent
    public void m_20225_(boolean silent) {
        this.silent = silent;
    }

    // setNoGravity
    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    // getBbHeight
    public float m_20206_() {
        return type.height();
    }

    // getBbWidth
    public float m_20205_() {
        return type.width();
    }

    // getId
    public int m_19879_() {
        return id;
    }

    // copyPosition
    public void m_20359_(Entity other) {
        m_6034_(other.x, other.y, other.z);
        yRot = other.yRot;
        xRot = other.xRot;
    }

    // level
    public Level m_9236_() {
        return level;
    }

    // getTeam: the stand-in level has no scoreboard, so no entity is on a team
    public Team m_5647_() {
        return null;
    }

    // shouldShowName
    public boolean m_6052_() {
        return m_20151_();
    }

    // isCustomNameVisible: no entity here has a custom name
    public boolean m_20151_() {
        return false;
    }

    @Override
    public String toString() {
        // Only the class name; Minecraft's toString adds the entity's name, id, level and
        // position.
        return getClass().getSimpleName();
    }
}
