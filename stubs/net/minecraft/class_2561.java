package net.minecraft;

import java.util.List;

/**
 * Stand-in for Minecraft's Text (class_2561): a content, a style and the siblings that follow it.
 */
public interface class_2561 {

    /** literal */
    static class_5250 method_43470(String string) {
        return class_5250.method_43477(new class_7417(string));
    }

    /** empty: a literal "" */
    static class_5250 method_43473() {
        return method_43470("");
    }

    /** getContent */
    class_7417 method_10851();

    /** getStyle */
    class_2583 method_10866();

    /** getSiblings */
    List<class_2561> method_10855();

    /** copy: the same content and style, and a new list holding the same siblings */
    default class_5250 method_27661() {
        class_5250 copy = class_5250.method_43477(method_10851()).method_10862(method_10866());
        method_10855().forEach(copy::method_10852);
        return copy;
    }

    /** The plain text of the content followed by every sibling's. */
    default String getString() {
        StringBuilder builder = new StringBuilder(method_10851().string());
        method_10855().forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }
}
