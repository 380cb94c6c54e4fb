package com.ss.android.ugc.graph;

/**
 * 使用方式
 * 0:loader
 *                 new Graph.DefaultServiceLoader() {
 *                     @Override
 *                     public <T> T load(Object target, Class<T> clazz) {
 *                         if (clazz.isInstance(context)) {
 *                             return clazz.cast(context);
 *                         }
 *                         return super.load(target, clazz);
 *                     }
 *                 };
 *         1:new Graph.Builder().graph(combinationComponent).build()
 *         2:Graph.as等这个对象
 */
public class Graph {

    private final Object target;

    private final ServiceLoader loader;

    private Graph(Object target, ServiceLoader loader) {
        this.target = target;
        // A null loader falls back to DefaultServiceLoader, which hands back the target itself.
        this.loader = loader == null ? new DefaultServiceLoader() : loader;
    }

    public interface ServiceLoader {
        /**
         * load service by target
         *
         * @param target source object of the service
         * @param type   service class
         * @param <T>    service type
         * @return service from target
         */
        <T> T load(Object target, Class<T> type);
    }


    /**
     * Process-wide graph. init keeps the first graph given; later calls do nothing until reset()
     * clears it.
     */
    public static Graph inst;

    public static void reset() {
        inst = null;
    }

    public static void init(Graph graph) {
        if (inst == null) {
            inst = graph;
        }
    }

    /**
     * Throws when no graph is installed; otherwise the installed loader maps the type to a service
     * taken from the target.
     */
    public static <T> T as(Class<T> clazz) {
        if (inst == null) {
            throw new RuntimeException("Graph not init");
        }

        return inst.loader.load(inst.target, clazz);
    }

    public static class Builder {
        private Object target;

        private ServiceLoader loader;

        /**
         * Returns inst, which is not the graph just built if one was installed earlier; the new
         * one is then dropped.
         */
        public Graph build() {
            Graph graph = new Graph(target, loader);
            init(graph);
            return inst;
        }

        public Builder graph(Object target) {
            this.target = target;
            return this;
        }

        public Builder serviceLoader(ServiceLoader loader) {
            this.loader = loader;
            return this;
        }

    }

    public static class DefaultServiceLoader implements ServiceLoader {

        @SuppressWarnings("unchecked")
        @Override
        public <T> T load(Object target, Class<T> clazz) {
            // Unchecked cast: a target of another type passes here and fails with
            // ClassCastException where the caller uses the result.
            return (T)target;
        }
    }
}
