// Stand-in for Fabric Loader: the class loader that applies the mixins, its Mixin service, and the entrypoints.
package net.fabricmc.loader;

import com.google.gson.*;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import net.fabricmc.api.ClientModInitializer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Knot extends ClassLoader {
    private static IMixinTransformer transformer;
    private static JsonObject mod;

    public Knot(ClassLoader parent) { super(parent); }

    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.matches("(dev\\.pilot|net\\.minecraft|net\\.fabricmc\\.fabric|com\\.moulberry|imgui)\\..*")) return super.loadClass(name, resolve);
        Class<?> loaded = findLoadedClass(name);
        if (loaded != null) return loaded;
        try (InputStream in = getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            if (mod == null) start();
            byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException | ReflectiveOperationException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    private static void start() throws ReflectiveOperationException {
        mod = new Gson().fromJson(new InputStreamReader(getSystemResourceAsStream("fabric.mod.json")), JsonObject.class);
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // Each mixins entry must be a plain config name here; Fabric Loader also accepts an object
        // with config and environment fields, which getAsString rejects.
        for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
    }

    public static void invokeClientEntrypoints() {
        try {
            // Only class-name strings work as entrypoints here, built by the no-argument
            // constructor; Fabric Loader also takes objects naming a language adapter, and
            // Class::member references.
            for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entry.getAsString(), true, getSystemClassLoader()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // found through META-INF/services
    public static class MixinService extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
        private final Map<IPropertyKey, Object> properties = new HashMap<>();

        record Key(String name) implements IPropertyKey {}

        @Override
        public void offer(IMixinInternal internal) {
            if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
        }

        public String getName() { return "Knot"; }
        public boolean isValid() { return true; }
        public IClassProvider getClassProvider() { return null; }
        public IClassBytecodeProvider getBytecodeProvider() { return this; }
        public ITransformerProvider getTransformerProvider() { return null; }
        public IClassTracker getClassTracker() { return null; }
        public IMixinAuditTrail getAuditTrail() { return null; }
        public List<String> getPlatformAgents() { return List.of(); }
        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        public InputStream getResourceAsStream(String name) { return getSystemResourceAsStream(name); }

        public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
        public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, transform, 0); }
        /**
         * transform is ignored and ClassReader reads the raw class file, whereas Fabric's service
         * hands Mixin transformed bytes when asked.
         */
        public ClassNode getClassNode(String name, boolean transform, int flags) throws IOException {
            ClassNode node = new ClassNode();
            new ClassReader(name).accept(node, flags);
            return node;
        }

        public IPropertyKey resolveKey(String name) { return new Key(name); }
        public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
        public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
        public <T> T getProperty(IPropertyKey key, T fallback) { return (T) properties.getOrDefault(key, fallback); }
        public String getPropertyString(IPropertyKey key, String fallback) { return getProperty(key, fallback); }
    }
}
