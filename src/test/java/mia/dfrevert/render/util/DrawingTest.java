/*
 * Checks how a DrawRect's corners follow its parent and self bindings, and how a DrawButton's
 * frame picks its colour from the pointer. It also checks that the frame reports only its visible
 * bounds under a scissor, reading back the first element drawn into a fresh class_332.
 */
package mia.dfrevert.render.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import mia.dfrevert.render.util.elements.DrawButton;
import mia.dfrevert.render.util.elements.DrawRect;

import net.minecraft.class_11244;
import net.minecraft.class_11909;
import net.minecraft.class_332;
import net.minecraft.class_8030;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class DrawingTest {
    static final ARGB GREY = new ARGB(0xA0A0A0, 1);
    static final ARGB WHITE = new ARGB(0xCFCFCF, 1);

    @Test
    void parentAndSelfBindingsPlaceAnElementOnBothAxes() {
        DrawRect parent = new DrawRect(new Point(10, 20), new Point(100, 50), GREY);
        DrawRect child = new DrawRect(new Point(3, 4), new Point(20, 10), GREY, parent);
        // Before any binding is set, the child's first corner is the parent's first corner plus
        // its own position: 10 + 3 and 20 + 4.
        assertEquals(new Point(13, 24), new Point(child.x1(), child.y1()));

        child.setParentBinding(new DrawBinding(AxisBinding.MIDDLE, AxisBinding.FULL));
        child.setSelfBinding(new DrawBinding(AxisBinding.FULL, AxisBinding.MIDDLE));
        // x: 10 + 50 + 3 - 20; y: 20 + 50 + 4 - 5
        assertEquals(new Point(43, 69), new Point(child.x1(), child.y1()));
        // The second corner is the first plus the child's size: 43 + 20 and 69 + 10.
        assertEquals(new Point(63, 79), new Point(child.x2(), child.y2()));

        assertTrue(child.containsPoint(43, 69));
        assertTrue(child.containsPoint(62.5, 78.5));
        // Points on the right edge (x 63) or the bottom edge (y 79) fall outside, while the left
        // and top edges count as inside.
        assertFalse(child.containsPoint(63, 70));
        assertFalse(child.containsPoint(50, 79));
    }

    /** The one quad that a frame of the button holds: its bounds and colour. */
    static String drawn(DrawButton button, int mouseX, int mouseY, boolean scissored) {
        class_332 context = new class_332();
        if (scissored) {
            // The scissor spans 0 to 15 on both axes, so a button placed at 10,10 keeps only a 5
            // by 5 part.
            context.method_44379(0, 0, 15, 15);
        }
        button.render(context, mouseX, mouseY);
        class_11244 quad = (class_11244) context.field_59826.elements.get(0);
        return quad.comp_4274() + String.format(" #%08x", Main.colorOf(quad));
    }

    @Test
    void aButtonShowsItsEnabledColourOnlyUnderThePointer() {
        DrawButton button = new DrawButton(new Point(10, 10), new Point(20, 10), GREY, WHITE, null);

        // At 15,15 the pointer is inside the button's 10..30 by 10..20 area, so WHITE shows; at
        // 30,15 it is on the excluded right edge, so GREY shows. An alpha of 1 prints as ff.
        assertEquals(new class_8030(10, 10, 20, 10) + " #ffcfcfcf", drawn(button, 15, 15, false));
        assertEquals(new class_8030(10, 10, 20, 10) + " #ffa0a0a0", drawn(button, 30, 15, false));
        // under a scissor the bounds are the part that shows
        assertEquals(new class_8030(10, 10, 5, 5) + " #ffa0a0a0", drawn(button, 0, 0, true));
    }
}
