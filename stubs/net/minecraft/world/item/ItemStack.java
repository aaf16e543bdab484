package net.minecraft.world.item;

// Stand-in for Minecraft's ItemStack: an item by name; air is the empty stack.
public class ItemStack {
    // EMPTY
    public static final ItemStack f_41583_ = new ItemStack("air");
    private final String item;

    public ItemStack(String item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return this == f_41583_;
    }

    @Override
    public String toString() {
        return item;
    }
}
