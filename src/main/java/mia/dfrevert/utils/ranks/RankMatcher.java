/*
 * Renders a rank tag in two forms, each enclosed in square brackets: a full one with symbol and
 * textContent, and a short one with only shortContent. Each form comes both as a MiniMessage
 * string and as a class_2561 value. In the string, each piece is wrapped in a hex color tag by
 * convertStringWithColorToMiniMessage. In the class_2561 value, each piece is paired with its
 * matching color field through method_54663. The public fields are read on every call, so changing
 * one after construction changes all later output. addBoldSpace selects a layout that puts bold
 * zero-width non-joiners around textContent in both the string and the class_2561 form.
 */
package mia.dfrevert.utils.ranks;

import java.awt.Color;
import java.util.Objects;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

public class RankMatcher {
    public int bracketColor;
    public int symbolColor;
    public int textColor;
    public String symbol;
    public String textContent;
    public String shortContent;
    public boolean addBoldSpace;

    public RankMatcher(int bracketColor, int symbolColor, int textColor, String symbol, String textContent, String shortContent, boolean addBoldSpace) {
        this.bracketColor = bracketColor;
        this.symbolColor = symbolColor;
        this.textColor = textColor;
        this.symbol = symbol;
        this.textContent = textContent;
        this.shortContent = shortContent;
        this.addBoldSpace = addBoldSpace;
    }

    /**
     * Concatenates "[", symbol, textContent, symbol and "]", so the symbol appears on both sides
     * of the text. With addBoldSpace, a bold zero-width non-joiner sits between each symbol and
     * the text, outside any color tag. For example, symbol "★" and text "VIP" without bold space
     * give five colored segments in that order.
     */
    public String toMainMiniMessage() {
        String minimessage = "";
        minimessage += convertStringWithColorToMiniMessage("[",bracketColor);
        minimessage += convertStringWithColorToMiniMessage(this.symbol, this.symbolColor);
        if (addBoldSpace) {
            minimessage += "<bold>\u200C</bold>";
        }
        minimessage += convertStringWithColorToMiniMessage(this.textContent, this.textColor);
        if (addBoldSpace) {
            minimessage += "<bold>\u200C</bold>";
        }
        minimessage += convertStringWithColorToMiniMessage(this.symbol, this.symbolColor);
        minimessage += convertStringWithColorToMiniMessage("]",bracketColor);
        return minimessage;
    }

    /**
     * Uses only the brackets and shortContent, with shortContent taking textColor; symbol,
     * symbolColor and addBoldSpace play no part here.
     */
    public String toShortMiniMessage() {
        String minimessage = "";
        minimessage += convertStringWithColorToMiniMessage("[",bracketColor);
        minimessage += convertStringWithColorToMiniMessage(this.shortContent, this.textColor);
        minimessage += convertStringWithColorToMiniMessage("]",bracketColor);
        return minimessage;
    }

    /**
     * Color(int) keeps only the low 24 bits, so any alpha byte is dropped, and %02x yields two
     * lowercase, zero-padded hex digits per channel. For example, 0xFF5555 with "[" gives
     * "<#ff5555>[</#ff5555>", and 0x0000FF gives the tag name "#0000ff".
     */
    public static String convertStringWithColorToMiniMessage(String string, int color) {
        Color c = new Color(color);
        int r = c.getRed();
        int g = c.getGreen();
        int b = c.getBlue();
        String hex = String.format("#%02x%02x%02x", r, g, b);
        return "<" + hex + ">" + string + "</" + hex + ">";
    }

    /**
     * In the addBoldSpace branch, addSpace is ignored. Otherwise encaseInEmptyText is ignored. A
     * null symbol does not equal "", so it takes the branch that adds symbol pieces.
     */
    public class_2561 getMainTagMatcher(boolean addSpace, boolean encaseInEmptyText) {
        // In this layout the text, the bold non-joiners and any symbols are grouped into one
        // nested method_43473 value between the two bracket pieces. The result therefore has three
        // top-level pieces rather than a flat sequence.
        if (this.addBoldSpace) {
            class_2561 returnText;
            // With an empty symbol, the nested group is non-joiner, textContent, non-joiner, with
            // no symbol pieces.
            if (Objects.equals(this.symbol, "")) {
                returnText = class_2561.method_43473()
                        .method_10852(class_2561.method_43470("[").method_54663(this.bracketColor))
                        .method_10852(
                                class_2561.method_43473()
                                        .method_10852(class_2561.method_43470("\u200C").method_27694(style -> style.method_10982(true)))
                                        .method_10852(class_2561.method_43470(this.textContent).method_54663(this.textColor))
                                        .method_10852(class_2561.method_43470("\u200C").method_27694(style -> style.method_10982(true)))
                        )
                        .method_10852(class_2561.method_43470("]").method_54663(this.bracketColor));

            }
            else {
                // A non-empty symbol is placed at both ends of the nested group, each copy paired
                // with symbolColor, so the bold non-joiners sit between the symbols and the text.
                returnText = class_2561.method_43473()
                        .method_10852(class_2561.method_43470("[").method_54663(this.bracketColor))
                        .method_10852(
                                class_2561.method_43473()
                                        .method_10852(class_2561.method_43470(this.symbol).method_54663(this.symbolColor))
                                        .method_10852(class_2561.method_43470("\u200C").method_27694(style -> style.method_10982(true)))
                                        .method_10852(class_2561.method_43470(this.textContent).method_54663(this.textColor))
                                        .method_10852(class_2561.method_43470("\u200C").method_27694(style -> style.method_10982(true)))
                                        .method_10852(class_2561.method_43470(this.symbol).method_54663(this.symbolColor)))
                        .method_10852(class_2561.method_43470("]").method_54663(this.bracketColor));
            }

            // Wraps the finished tag one level deeper inside a new method_43473 value; only this
            // bold-space branch looks at the flag.
            if (encaseInEmptyText) {
                returnText = class_2561.method_43473().method_10852(returnText);
            }

            return returnText;

        } else {
            // Without bold spacing, every piece is added flat to a single method_43473 value. An
            // empty symbol drops both symbol pieces, leaving bracket, text, bracket.
            if (Objects.equals(this.symbol, "")) {
                // addSpace adds a trailing " " piece after the closing bracket with no color
                // paired to it.
                if (addSpace) {
                    return class_2561.method_43473()
                            .method_10852(class_2561.method_43470("[").method_54663(this.bracketColor))
                            .method_10852(class_2561.method_43470(this.textContent).method_54663(this.textColor))
                            .method_10852(class_2561.method_43470("]").method_54663(this.bracketColor))
                            .method_10852(class_2561.method_43470(" "));
                } else {
                    return class_2561.method_43473()
                            .method_10852(class_2561.method_43470("[").method_54663(this.bracketColor))
                            .method_10852(class_2561.method_43470(this.textContent).method_54663(this.textColor))
                            .method_10852(class_2561.method_43470("]").method_54663(this.bracketColor));
                }
            } else {
                // addSpace appends one space after "]" without any color.
                if (addSpace) {
                    return class_2561.method_43473()
                            .method_10852(class_2561.method_43470("[").method_54663(this.bracketColor))
                            .method_10852(class_2561.method_43470(this.symbol).method_54663(this.symbolColor))
                            .method_10852(class_2561.method_43470(this.textContent).method_54663(this.textColor))
                            .method_10852(class_2561.method_43470(this.symbol).method_54663(this.symbolColor))
                            .method_10852(class_2561.method_43470("]").method_54663(this.bracketColor))
                            .method_10852(class_2561.method_43470(" "));
                } else {
                    return class_2561.method_43473()
                            .method_10852(class_2561.method_43470("[").method_54663(this.bracketColor))
                            .method_10852(class_2561.method_43470(this.symbol).method_54663(this.symbolColor))
                            .method_10852(class_2561.method_43470(this.textContent).method_54663(this.textColor))
                            .method_10852(class_2561.method_43470(this.symbol).method_54663(this.symbolColor))
                            .method_10852(class_2561.method_43470("]").method_54663(this.bracketColor));
                }
            }
        }

    }

    /**
     * Uses the same bracket, shortContent, bracket layout as toShortMiniMessage, built as a
     * class_2561. Unlike getMainTagMatcher, it has no symbol or bold-space variants.
     */
    public class_2561 getShortTagMatcher(boolean addSpace) {
        class_5250 tag = class_2561.method_43473()
                .method_10852(class_2561.method_43470("[").method_54663(this.bracketColor))
                .method_10852(class_2561.method_43470(this.shortContent).method_54663(this.textColor))
                .method_10852(class_2561.method_43470("]").method_54663(this.bracketColor));
        // The trailing space is added in a separate call on tag only when addSpace is true,
        // instead of inside the chain above.
        if (addSpace) {
            tag.method_10852(class_2561.method_43470(" "));
        }
        return tag;
    }



}
