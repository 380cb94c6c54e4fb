// Stand-in for the router library's entry point (not served by any registry).
package com.bytedance.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.router.autowire.ISerializationService;
import com.bytedance.router.autowire.ISyringe;
import com.bytedance.router.interceptor.IInterceptor;
import com.bytedance.router.plugin.SupportPluginCallback;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class SmartRouter {
    private static final String TAG = "SmartRouter";
    private static final String MAPPING_PACKAGE = "com.bytedance.router.generator.mapping.SmartrouterMapping$$";
    private static final String[] MAPPING_MODULES = {
            "cameramodule", "circle", "flame", "im", "livestream",
    };
    private static final String AUTOWIRED_SUFFIX = "$$SmartRouter$$Autowired";

    private static final Map<String, String> ROUTES = new ConcurrentHashMap<>();
    private static final List<IInterceptor> INTERCEPTORS = new CopyOnWriteArrayList<>();
    private static volatile boolean mappingLoaded;
    private static Context appContext;
    private static SupportPluginCallback supportPluginCallback;
    private static final ISerializationService serializationService = new GsonSerializationService();

    private SmartRouter() {
    }

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
        loadMapping();
    }

    public static RoutesConfig configRouter(String scheme) {
        return new RoutesConfig(scheme);
    }

    public static void addInterceptor(IInterceptor interceptor) {
        if (interceptor != null) {
            INTERCEPTORS.add(interceptor);
        }
    }

    public static void setSupportPluginCallback(SupportPluginCallback callback) {
        supportPluginCallback = callback;
    }

    public static ISerializationService getSerializationService() {
        return serializationService;
    }

    public static SmartRoute buildRoute(Context context, String url) {
        return new SmartRoute(context != null ? context : appContext).withUrl(url);
    }

    public static boolean canOpen(String url) {
        return findTarget(url) != null;
    }

    public static boolean isSmartIntent(Intent intent) {
        return intent instanceof SmartIntent;
    }

    public static Intent smartIntent(Intent intent) {
        if (intent == null || intent instanceof SmartIntent) {
            return intent;
        }
        return new SmartIntent(intent);
    }

    public static void autowire(Object target) {
        if (target == null) {
            return;
        }
        try {
            Class<?> syringeClass = Class.forName(target.getClass().getName() + AUTOWIRED_SUFFIX);
            ((ISyringe) syringeClass.newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no autowired class for " + target.getClass().getName());
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e(TAG, "autowire failed for " + target.getClass().getName(), e);
        }
    }

    static synchronized void loadMapping() {
        if (mappingLoaded) {
            return;
        }
        mappingLoaded = true;
        Set<String> modules = new LinkedHashSet<>(Arrays.asList(MAPPING_MODULES));
        modules.addAll(modulesOnClassPath());
        for (String module : modules) {
            try {
                Class<?> cls = Class.forName(MAPPING_PACKAGE + module);
                ((IMappingInitializer) cls.newInstance()).init(ROUTES);
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "no route mapping for module " + module);
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.e(TAG, "route mapping failed for module " + module, e);
            }
        }
    }

    /** Module names of the mapping classes found in class-path folders and jars (empty where classes sit in dex files). */
    private static Set<String> modulesOnClassPath() {
        Set<String> modules = new LinkedHashSet<>();
        String dir = MAPPING_PACKAGE.substring(0, MAPPING_PACKAGE.lastIndexOf('.')).replace('.', '/');
        String prefix = MAPPING_PACKAGE.substring(MAPPING_PACKAGE.lastIndexOf('.') + 1);
        try {
            ClassLoader loader = SmartRouter.class.getClassLoader();
            Enumeration<URL> urls = loader == null ? null : loader.getResources(dir);
            while (urls != null && urls.hasMoreElements()) {
                URL url = urls.nextElement();
                List<String> names = new ArrayList<>();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.toURI()).list();
                    if (files != null) {
                        names.addAll(Arrays.asList(files));
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            String name = entries.nextElement().getName();
                            if (name.startsWith(dir + "/")) {
                                names.add(name.substring(dir.length() + 1));
                            }
                        }
                    }
                }
                for (String name : names) {
                    if (name.startsWith(prefix) && name.endsWith(".class") && name.indexOf('/') < 0) {
                        modules.add(name.substring(prefix.length(), name.length() - ".class".length()));
                    }
                }
            }
        } catch (IOException | URISyntaxException | RuntimeException e) {
            Log.w(TAG, "cannot list route mappings on the class path", e);
        }
        return modules;
    }

    /** "//host/path" of a url of any scheme, without its query; null when the url has no host. */
    static String routeKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        String path = uri.getPath();
        if (path == null || "/".equals(path)) {
            path = "";
        } else if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return "//" + host + path;
    }

    static String findTarget(String url) {
        loadMapping();
        String key = routeKey(url);
        return key == null ? null : ROUTES.get(key);
    }

    /** True when an interceptor whose rules match the route takes it over. */
    static boolean intercept(Context context, RouteIntent routeIntent) {
        for (IInterceptor interceptor : INTERCEPTORS) {
            try {
                if (interceptor.matchInterceptRules(routeIntent)
                        && interceptor.onInterceptRoute(context, routeIntent)) {
                    return true;
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "interceptor failed: " + interceptor, e);
            }
        }
        return false;
    }

    /** The route's Intent aimed at the mapped class, carrying the url's query parameters as string extras. */
    static Intent resolve(Context context, RouteIntent routeIntent) {
        String url = routeIntent.getUrl();
        String className = findTarget(url);
        if (className == null) {
            Log.w(TAG, "no route for " + url);
            return null;
        }
        Intent intent = routeIntent.getExtra();
        Context ctx = context != null ? context : appContext;
        if (ctx != null) {
            intent.setClassName(ctx, className);
        } else {
            intent.setClassName("", className);
        }
        Uri uri = routeIntent.getUri();
        if (uri != null && !uri.isOpaque()) {
            Set<String> names = uri.getQueryParameterNames();
            for (String name : names) {
                if (!intent.hasExtra(name)) {
                    intent.putExtra(name, uri.getQueryParameter(name));
                }
            }
            if (!TextUtils.isEmpty(uri.getScheme())) {
                intent.setData(uri);
            }
        }
        return intent;
    }

    private static final class GsonSerializationService implements ISerializationService {
        private final Gson gson = new Gson();

        @Override
        public <T> T parseObject(String input, Type type) {
            if (TextUtils.isEmpty(input)) {
                return null;
            }
            try {
                return gson.fromJson(input, type);
            } catch (RuntimeException e) {
                Log.e(TAG, "cannot parse extra as " + type, e);
                return null;
            }
        }

        @Override
        public String toJson(Object instance) {
            return gson.toJson(instance);
        }
    }
}
