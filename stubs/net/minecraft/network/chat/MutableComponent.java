/*
 * Has no Style or styling methods, unlike Minecraft's MutableComponent.
 */
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's MutableComponent: a component that siblings can be appended to.
public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings = new ArrayList<>();

    public MutableComponent(ComponentContents contents) {
        this.contents = contents;
    }

    @Override
    public ComponentContents m_214077_() {
        return contents;
    }

    @Override
    public List<Component> m_7360_() {
        return siblings;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }
}
