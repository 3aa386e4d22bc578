package net.kyori.adventure.platform.modcommon;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.event.HoverEvent;
import net.kyori.adventure.text.format.TextDecoration;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

/**
 * Stand-in for Adventure's Minecraft platform (adventure-platform-mod): turns an Adventure
 * component into the same tree of Minecraft texts. Text components keep their content, other
 * kinds become empty literals.
 */
public final class MinecraftClientAudiences {
    private static final MinecraftClientAudiences instance = new MinecraftClientAudiences();

    public static MinecraftClientAudiences of() {
        return instance;
    }

    public class_2561 asNative(Component component) {
        class_5250 text = class_2561.method_43470(component instanceof TextComponent literal ? literal.content() : "");
        class_2583 style = class_2583.field_24360
                .withColor(component.color() == null ? null : class_5251.method_27717(component.color().value()))
                .method_10982(decoration(component, TextDecoration.BOLD))
                .method_10978(decoration(component, TextDecoration.ITALIC))
                .withUnderline(decoration(component, TextDecoration.UNDERLINED))
                .withStrikethrough(decoration(component, TextDecoration.STRIKETHROUGH))
                .withObfuscated(decoration(component, TextDecoration.OBFUSCATED));
        ClickEvent click = component.clickEvent();
        if (click != null) {
            style = style.method_10958(new class_2558(click.action().toString(), click.value()));
        }
        HoverEvent<?> hover = component.hoverEvent();
        // Only hovers that show a component are kept here. Adventure's Minecraft platform also
        // converts show_item and show_entity hovers and carries font and insertion, all of which
        // this stub drops.
        if (hover != null && hover.value() instanceof Component shown) {
            style = style.method_10949(new class_2568(asNative(shown)));
        }
        text.method_10862(style);
        component.children().forEach(child -> text.method_10852(asNative(child)));
        return text;
    }

    private static Boolean decoration(Component component, TextDecoration decoration) {
        return switch (component.decoration(decoration)) {
            case TRUE -> true;
            case FALSE -> false;
            case NOT_SET -> null;
        };
    }
}
