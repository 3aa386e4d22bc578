/*
 * Drives the mod from standard input instead of running a game. Nothing is drawn to a window and
 * nothing is sent over a network, and mixin handlers are looked up and invoked by reflection
 * rather than merged into Minecraft's classes.
 */
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.kyori.adventure.platform.modcommon.MinecraftClientAudiences;
import net.kyori.adventure.text.serializer.gson.GsonComponentSerializer;
import net.minecraft.class_11244;
import net.minecraft.class_11909;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2547;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2596;
import net.minecraft.class_2661;
import net.minecraft.class_2678;
import net.minecraft.class_2901;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_355;
import net.minecraft.class_437;
import net.minecraft.class_4588;
import net.minecraft.class_640;
import net.minecraft.class_642;
import net.minecraft.class_7439;
import net.minecraft.class_746;
import net.minecraft.class_7529;
import net.minecraft.class_8030;

import org.joml.Matrix3x2fc;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Stand-in for Minecraft's client started with Fabric Loader, Mixin and Mod Menu, playing their
 * part and no more. It loads the mod from fabric.mod.json, then reads commands from standard
 * input, one a line, and prints what a player would see. Where Mixin would weave the mod's
 * handlers into Minecraft, it calls them by reflection, in the order they are declared.
 *
 * <pre>
 * chat JSON | actionbar JSON   a system message arrives
 * tab JSON | name JSON         the tab list's name for an entry, a player's display name
 * join ADDRESS | disconnect    log in to a server, leave it
 * modmenu                      Mod Menu opens the mod's config screen over the current one
 * click X Y | scroll X Y AMOUNT | type X Y TEXT | esc | frame
 * </pre>
 */
public final class Main {
    private static final class_310 client = class_310.method_1551();
    /** The game's side of the connection: shows each system message. */
    public static final class_2547 GAME = packet -> {
        if (packet instanceof class_7439 message) {
            show(message.comp_906() ? "actionbar" : "chat", message.comp_763());
        }
    };
    private static List<Handler> woven = List.of();
    private static int mouseX;
    private static int mouseY;

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("");
        // Only --gameDir is read; Minecraft's own main parses many more options and opens a game
        // window, none of which happens here.
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                gameDir = Path.of(args[i + 1]);
            }
        }
        ModMenuApi modMenu = start(gameDir);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            class_437 before = client.field_1755;
            try {
                run(line.strip(), modMenu);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            if (client.field_1755 != before) {
                System.out.println("screen: " + (client.field_1755 == null ? "none" : client.field_1755.title.getString()));
            }
        }
    }

    /**
     * Fabric Loader's part: a fresh client on gameDir, the mixin configs of fabric.mod.json read,
     * each client entrypoint run. Answers the modmenu entrypoint.
     */
    public static ModMenuApi start(Path gameDir) throws IOException, ReflectiveOperationException {
        FabricLoader.getInstance().setGameDir(gameDir);
        client.method_1507(null);
        client.field_1724 = null;
        client.setCurrentServerEntry(null);
        JsonObject mod = resource("fabric.mod.json");
        List<Handler> loaded = new ArrayList<>();
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            JsonObject mixinConfig = resource(config.getAsString());
            // Only each config's client array is read, so a Mixin config's mixins array, which
            // real Mixin applies on both sides, is skipped here. Each entry must be a plain
            // string.
            for (JsonElement name : mixinConfig.getAsJsonArray("client")) {
                loaded.addAll(weave(Class.forName(mixinConfig.get("package").getAsString() + "." + name.getAsString())));
            }
        }
        woven = loaded;
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Only plain class-name strings are handled here; Fabric Loader also accepts entrypoint
        // objects that name an adapter and a value.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        return (ModMenuApi) Class.forName(entrypoints.getAsJsonArray("modmenu").get(0).getAsString()).getDeclaredConstructor().newInstance();
    }

    /**
     * ClientConnection.handlePacket as woven: @ModifyVariable handlers swap the packet, @Inject
     * handlers may cancel it; unless cancelled it reaches the game.
     */
    public static void handlePacket(class_2596<?> packet, class_2547 listener) throws ReflectiveOperationException {
        CallbackInfo ci = new CallbackInfo("method_10759", true);
        for (Handler handler : handlers(class_2535.class, "method_10759")) {
            if (handler.is(ModifyVariable.class)) {
                packet = (class_2596<?>) handler.call(packet);
            } else {
                handler.call(packet, listener, ci);
            }
            if (ci.isCancelled()) {
                return;
            }
        }
        class_2535.method_10759(packet, listener);
    }

    /** PlayerListHud.getPlayerName as woven: @Inject handlers at its return. */
    public static class_2561 tabName(class_640 entry) throws ReflectiveOperationException {
        CallbackInfoReturnable<class_2561> cir = new CallbackInfoReturnable<>("method_1918", true, new class_355().method_1918(entry));
        for (Handler handler : handlers(class_355.class, "method_1918")) {
            // Every handler runs here even after one cancels. In Mixin, a cancellable injector at
            // return hands back the set value at once, so later injectors at that point do not
            // run.
            handler.call(entry, cir);
        }
        return cir.getReturnValue();
    }

    /** PlayerEntity.getDisplayName as woven: @ModifyReturnValue handlers. */
    public static class_2561 displayName(class_1657 player) throws ReflectiveOperationException {
        class_2561 name = player.method_5476();
        for (Handler handler : handlers(class_1657.class, "method_5476")) {
            name = (class_2561) handler.call(name);
        }
        return name;
    }

    /** Chat or the line above the hotbar: the text's plain string, then its pieces with their colours. */
    public static void show(String where, class_2561 text) {
        System.out.println(where + ": " + text.getString());
        StringBuilder pieces = new StringBuilder();
        pieces(text, class_2583.field_24360, pieces);
        System.out.println("  " + pieces.toString().strip());
    }

    private static void pieces(class_2561 text, class_2583 parent, StringBuilder out) {
        class_2583 style = text.method_10866().method_27702(parent);
        if (!text.method_10851().string().isEmpty()) {
            out.append('"').append(text.method_10851().string()).append('"');
            if (style.method_10973() != null) {
                out.append(String.format(" #%06x", style.method_10973().method_27716()));
            }
            out.append("  ");
        }
        text.method_10855().forEach(sibling -> pieces(sibling, style, out));
    }

    private static void run(String line, ModMenuApi modMenu) throws Exception {
        String[] words = line.split(" ", 4);
        String rest = line.substring(words[0].length()).strip();
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "chat", "actionbar" -> handlePacket(new class_7439(parse(rest), words[0].equals("actionbar")), GAME);
            case "tab" -> show("tab", tabName(new class_640(parse(rest))));
            case "name" -> show("name", displayName(new class_746(parse(rest))));
            case "join" -> {
                client.setCurrentServerEntry(new class_642(rest));
                client.field_1724 = new class_746(class_2561.method_43470("Player"));
                handlePacket(new class_2901(), GAME);
                handlePacket(new class_2678(), GAME);
                System.out.println("joined " + rest);
            }
            case "disconnect" -> {
                handlePacket(new class_2661(), GAME);
                client.setCurrentServerEntry(null);
                client.field_1724 = null;
                System.out.println("disconnected");
            }
            case "modmenu" -> client.method_1507(modMenu.getModConfigScreenFactory().create(screen));
            case "click" -> {
                pointAt(words);
                screen.method_25402(new class_11909(mouseX, mouseY), false);
            }
            case "scroll" -> {
                pointAt(words);
                screen.method_25401(mouseX, mouseY, 0, Double.parseDouble(words[3]));
            }
            case "type" -> {
                pointAt(words);
                class_7529 box = textBoxAt(screen, mouseX, mouseY);
                if (box == null) {
                    System.out.println("no text box at " + mouseX + "," + mouseY);
                } else {
                    box.method_44400(words.length > 3 ? words[3] : "");
                }
            }
            case "esc" -> screen.method_25419();
            case "frame" -> frame(screen);
            default -> System.out.println("unknown command: " + words[0]);
        }
    }

    public static class_2561 parse(String json) {
        return MinecraftClientAudiences.of().asNative(GsonComponentSerializer.gson().deserialize(json));
    }

    private static void pointAt(String[] words) {
        mouseX = Integer.parseInt(words[1]);
        mouseY = Integer.parseInt(words[2]);
    }

    /** The text box among the screen's children under x, y, or null. */
    public static class_7529 textBoxAt(class_437 screen, int x, int y) {
        for (Object child : screen.method_25396()) {
            if (child instanceof class_7529 box && x >= box.method_46426() && x < box.method_46426() + box.method_25368()
                    && y >= box.method_46427() && y < box.method_46427() + box.method_25364()) {
                return box;
            }
        }
        return null;
    }

    /** One frame with the pointer at the last x, y: each rectangle that shows and each text, in draw order. */
    private static void frame(class_437 screen) {
        class_332 context = new class_332();
        screen.method_25394(context, mouseX, mouseY, 0);
        for (Object element : context.field_59826.elements) {
            if (element instanceof class_332.DrawnText text) {
                System.out.println("text " + text.x() + "," + text.y() + " " + text.text().getString());
            } else if (element instanceof class_11244 quad && quad.comp_4274() != null) {
                int color = colorOf(quad);
                class_8030 bounds = quad.comp_4274();
                if (color >>> 24 != 0) {
                    System.out.printf("rect %d,%d %dx%d #%08x%n", bounds.x(), bounds.y(), bounds.width(), bounds.height(), color);
                }
            }
        }
    }

    /** The colour that the element gives its vertices. */
    public static int colorOf(class_11244 quad) {
        int[] color = new int[1];
        quad.method_70917(new class_4588() {
            public class_4588 method_70815(Matrix3x2fc pose, float x, float y) {
                return this;
            }

            public class_4588 method_39415(int argb) {
                color[0] = argb;
                return this;
            }
        });
        return color[0];
    }

    private static JsonObject resource(String name) throws IOException {
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A mixin's handler, the targets and methods it is woven into, and the mixin it is called on. */
    private record Handler(List<?> targets, List<?> targetMethods, String annotation, Method method, Object mixin) {
        boolean is(Class<?> kind) {
            return annotation.equals(Type.getDescriptor(kind));
        }

        Object call(Object... args) throws ReflectiveOperationException {
            return method.invoke(mixin, args);
        }
    }

    /** The handlers of target's method, in the order the mixins and their handlers are declared. */
    private static List<Handler> handlers(Class<?> target, String targetMethod) {
        // Target methods are matched here by exact name only; Mixin also accepts selectors with a
        // descriptor or with wildcards, and those never match here.
        return woven.stream().filter(handler -> handler.targets().contains(Type.getType(target)) && handler.targetMethods().contains(targetMethod)).toList();
    }

    /** Mixin's part: a mixin's handlers, read once from its class file as Mixin reads them. */
    private static List<Handler> weave(Class<?> mixin) throws IOException, ReflectiveOperationException {
        ClassNode node = new ClassNode();
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        // Only the value element of @Mixin is read here, so a mixin that names its targets as
        // strings through targets gets no handlers, though Mixin would apply it.
        List<?> targets = value(annotations(node.visibleAnnotations, node.invisibleAnnotations), Type.getDescriptor(Mixin.class), "value");
        Object instance = null;
        List<Handler> found = new ArrayList<>();
        for (MethodNode methodNode : node.methods) {
            for (AnnotationNode annotation : annotations(methodNode.visibleAnnotations, methodNode.invisibleAnnotations)) {
                List<?> methods = value(List.of(annotation), annotation.desc, "method");
                if (targets != null && methods != null) {
                    Method method = declared(mixin, methodNode);
                    boolean isStatic = Modifier.isStatic(method.getModifiers());
                    if (!isStatic && instance == null) {
                        instance = instance(mixin);
                    }
                    found.add(new Handler(targets, methods, annotation.desc, method, isStatic ? null : instance));
                }
            }
        }
        return found;
    }

    private static List<AnnotationNode> annotations(List<AnnotationNode> visible, List<AnnotationNode> invisible) {
        List<AnnotationNode> all = new ArrayList<>();
        if (visible != null) {
            all.addAll(visible);
        }
        if (invisible != null) {
            all.addAll(invisible);
        }
        return all;
    }

    private static List<?> value(List<AnnotationNode> annotations, String desc, String name) {
        for (AnnotationNode annotation : annotations) {
            for (int i = 0; annotation.desc.equals(desc) && annotation.values != null && i < annotation.values.size(); i += 2) {
                if (annotation.values.get(i).equals(name)) {
                    return (List<?>) annotation.values.get(i + 1);
                }
            }
        }
        return null;
    }

    private static Method declared(Class<?> mixin, MethodNode methodNode) throws NoSuchMethodException {
        for (Method method : mixin.getDeclaredMethods()) {
            if (method.getName().equals(methodNode.name) && Type.getMethodDescriptor(method).equals(methodNode.desc)) {
                method.setAccessible(true);
                return method;
            }
        }
        throw new NoSuchMethodException(methodNode.name + methodNode.desc);
    }

    /** The mixin as its target would hold it: an abstract mixin gets a plain subclass. */
    private static Object instance(Class<?> mixin) throws ReflectiveOperationException {
        // Handlers run on this separate object, not on the target. As a result, this, @Shadow
        // fields and casts to the target do not refer to the target as they would once Mixin
        // merges the handler into it.
        Class<?> concrete = mixin;
        if (Modifier.isAbstract(mixin.getModifiers())) {
            String name = Type.getInternalName(mixin);
            ClassWriter writer = new ClassWriter(0);
            writer.visit(Opcodes.V21, Opcodes.ACC_FINAL, name + "$Woven", null, name, null);
            MethodVisitor init = writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
            init.visitCode();
            init.visitVarInsn(Opcodes.ALOAD, 0);
            init.visitMethodInsn(Opcodes.INVOKESPECIAL, name, "<init>", "()V", false);
            init.visitInsn(Opcodes.RETURN);
            init.visitMaxs(1, 1);
            init.visitEnd();
            writer.visitEnd();
            concrete = MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).defineHiddenClass(writer.toByteArray(), true).lookupClass();
        }
        Constructor<?> constructor = concrete.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
