/*
 * Schedules startup tasks against named stages. The constructor builds per-stage state from the
 * StageProvider (a task list, a triggered flag, a deadline latch and the pre-defined task names
 * still to be buried) and also sets up the constraint map and the track executors. Tasks enter
 * through buryDefinedTask or buryRuntimeTask; each is wrapped in a ScheduledTask and queued on its
 * stage by addTask. triggerStage, on the main thread, checks prerequisite stages and pending
 * pre-defined tasks, then dispatches each unfiltered task: into deferredTasks while it has
 * run-after names, inline for "immediate", otherwise to its track executor. Each finished
 * ScheduledTask releases its deadline latch and calls finishTask to dispatch unblocked deferred
 * tasks, and a non-repeatable stage waits up to 60 seconds on its latch.
 */
package com.ss.android.ugc.horn.startup;

import android.os.Looper;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.horn.ExecutorProvider;
import com.ss.android.ugc.horn.Horn;
import com.ss.android.ugc.horn.HornInternalException;
import com.ss.android.ugc.horn.IllegalInvocationException;
import com.ss.android.ugc.horn.RuntimeTask;
import com.ss.android.ugc.horn.Trigger;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

class TaskScheduler implements Horn {

    /**
     * This counter is static, so it is shared by all schedulers. It gives tasks increasing
     * priorities in the order they are first dispatched. compareTo orders by this value, so a
     * PriorityBlockingQueue hands out the lowest-numbered waiting task first.
     */
    private static final AtomicInteger priorityCounter = new AtomicInteger(0);

    /**
     * This gives each anonymous task a unique name suffix across all scheduler instances.
     */
    public static final AtomicInteger ANONYMOUS_TASK_INDEX = new AtomicInteger(0);

    private final EventResolver contextProvider;

    private final StageProvider stageProvider;

    private final TaskClassRegistry taskProvider;

    /**
     * Holds the configured Constraint for each identifier, and a task's constraints are matched
     * against these.
     */
    private final Map<String, Constraint> constraintsById = new HashMap<>();

    /**
     * Maps track names to executors. "immediate" is never a key; dispatchTasks runs those tasks
     * inline.
     */
    private final Map<String, Executor> trackExecutors = new HashMap<>();

    /**
     * Holds, per stage, the pre-defined task names not yet buried. addTask removes a name when its
     * task is buried, and verifyStageTasks checks what is left.
     */
    private final Map<String, Set<String>> pendingStageTasks = new HashMap<>();

    /**
     * Holds buried tasks that have not yet been dispatched. Tasks that a filter skipped stay here
     * for a later trigger of a repeatable stage.
     */
    private final Map<String, List<ScheduledTask>> stageTasks = new HashMap<>();

    /**
     * A flag flips to true on the first trigger of a non-repeatable stage. It stays false for
     * repeatable stages, so a stage that lists a repeatable one in happenAfter always throws when
     * it is triggered.
     */
    private final Map<String, AtomicBoolean> stageTriggered = new HashMap<>();

    /**
     * Counts, per stage, the dispatched tasks that name it as their deadline stage.
     */
    private final Map<String, CountUpLatch> stageLatches = new HashMap<>();

    /**
     * Holds dispatched tasks still waiting on run-after names. It is guarded by its own monitor,
     * not by lock.
     */
    private final List<ScheduledTask> deferredTasks = new ArrayList<>();

    private final Object[] lock = new Object[0];

    /**
     * When this is null, the before and after hooks do nothing.
     */
    private Horn.ExecuteInterceptor executeInterceptor;

    @Override
    public void setExecuteInterceptor(Horn.ExecuteInterceptor interceptor) {
        executeInterceptor = interceptor;
    }

    protected boolean triggerStage(String stage, Event webListener) {
        // A call from any other thread throws before any state changes.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalInvocationException("trigger stage should be call on main thread .");
        }
        TaskDescriptor stageDescriptor = stageProvider.resolve(stage);
        if (stageDescriptor == null) {
            throw new IllegalInvocationException(String.format("Missing stage %s is triggered", stage));
        }
        // Each happenAfter stage must already be flagged as triggered. A repeatable prerequisite
        // gets its own error message, since its flag never becomes true.
        if (stageDescriptor.happenAfter() != null && !stageDescriptor.happenAfter().isEmpty()) {
            for (String before : stageDescriptor.happenAfter()) {
                if (!stageTriggered.containsKey(before)) {
                    throw new HornInternalException(String.format("Missing stage %s acquired trigger before %s", before, stage));
                }
                if (!stageTriggered.get(before).get()) {
                    if (stageProvider.resolve(before).repeatable()) {
                        throw new HornInternalException(String.format("stage %s trigger after repeatable stage %s", stage, before));
                    } else {
                        throw new HornInternalException(String.format("stage %s should trigger after %s", stage, before));
                    }
                }
            }
        }
        // This check runs before the flag flips, so a failure here leaves a non-repeatable stage
        // untriggered and able to be triggered again.
        verifyStageTasks(stage);
        boolean dispatchNeed = true;
        synchronized (lock) {
            // A repeatable stage always dispatches. A non-repeatable stage dispatches only on the
            // call that flips its flag, so later calls return false and do nothing.
            if (!stageDescriptor.repeatable() && !stageTriggered.get(stage).compareAndSet(false, true)) {
                dispatchNeed = false;
            }
        }
        if (dispatchNeed) {
            LinkedList<ScheduledTask> dispatchedTasks = new LinkedList<>();
            List<ScheduledTask> scheduledTasks = stageTasks.get(stage);
            synchronized (lock) {
                // Walking backwards keeps remove(i) from shifting unvisited entries, and addFirst
                // restores burial order. Example: with [A,B,C] and B filtered out, A and C are
                // dispatched as [A,C] and [B] stays queued. Each dispatched task gets its own
                // resolved context.
                for (int i = scheduledTasks.size() - 1; i >= 0; i--) {
                    ScheduledTask task = scheduledTasks.get(i);
                    if (task.hasFilter() && task.filter(webListener)) {
                        continue;
                    }
                    task.setContext(contextProvider.resolve(webListener));
                    dispatchedTasks.addFirst(task);
                    scheduledTasks.remove(i);
                }
            }
            for (ScheduledTask scheduledTask : dispatchedTasks) {
                // The latch is counted up before the task can run, so its later countDown balances
                // this. If the deadline stage has already been awaited, countUp throws
                // IllegalStateException.
                if (scheduledTask.getDeadlineStage() != null) {
                    CountUpLatch latch = stageLatches.get(scheduledTask.getDeadlineStage());
                    latch.countUp();
                    scheduledTask.setStageLatch(latch);
                }
            }
            if (!dispatchedTasks.isEmpty()) {
                dispatchTasks(dispatchedTasks);
            }
            // This blocks the main thread until every task naming this stage as deadline has
            // counted down, or 60 seconds pass. A timeout result is ignored, and an interrupt just
            // ends the wait.
            if (!stageDescriptor.repeatable()) {
                try {
                    stageLatches.get(stage).await(60_000, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // Stop waiting for tasks that have this stage as deadline.
                }
            }
        }
        return dispatchNeed;
    }

    private void deferTasks(List<ScheduledTask> newTasks) {
        // This uses the same monitor as finishTask, because both can run on different threads at
        // once.
        synchronized (deferredTasks) {
            deferredTasks.addAll(newTasks);
        }
    }

    /**
     * ScheduledTask.run calls this and beforeTaskExecute only for tasks not marked ignored.
     */
    public void afterTaskExecute(ScheduledTask task) {
        if (executeInterceptor != null) {
            executeInterceptor.afterTaskExecute(task.getName(), task.getStage(), task.getTrack());
        }
    }

    public void beforeTaskExecute(ScheduledTask task) {
        if (executeInterceptor != null) {
            executeInterceptor.beforeTaskExecute(task.getName(), task.getStage(), task.getTrack());
        }
    }

    @Override
    public void buryDefinedTask(Trigger triggerTask) {
        addDefinedTask(triggerTask);
    }

    private void addDefinedTask(Trigger triggerTask) {
        // Resolves the adapter class for the trigger and builds it through a public constructor
        // whose single parameter is exactly the trigger's runtime class. getConstructor matches
        // parameter types exactly, so a constructor declared with a supertype is not found.
        Class<?> actionClass = taskProvider.resolve(triggerTask);
        if (actionClass == null) {
            throw new IllegalInvocationException(String.format("Failed to find adapter class, horn apt is not applied or %s is not a defined task type.", triggerTask.getClass().getName()));
        }
        StartupTask taskAction = null;
        ReflectiveOperationException e = null;
        try {
            Class[] parameterType = new Class[1];
            parameterType[0] = triggerTask.getClass();
            taskAction = (StartupTask) actionClass.getConstructor(parameterType).newInstance(triggerTask);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e1) {
            e = e1;
        }
        // Every reflection failure, including an exception thrown inside the adapter's
        // constructor, surfaces as HornInternalException.
        if (e != null) {
            throw new HornInternalException(e);
        }
        // false marks this as a pre-defined task, so addTask requires its name to still be
        // pending.
        addTask(new ScheduledTask(taskAction), false);
    }

    public void finishTask(ScheduledTask finishedTask) {
        // Runs after every ScheduledTask, ignored or not, often on an executor thread. The
        // finished task's name is removed from each deferred task's run-after set. Any immediate
        // task this unblocks then runs on this thread, not necessarily the main thread.
        List<ScheduledTask> runnableTasks = new ArrayList<>();
        synchronized (deferredTasks) {
            for (int i = deferredTasks.size() - 1; i >= 0; i--) {
                ScheduledTask task = deferredTasks.get(i);
                task.unlockBeforeTask(finishedTask.getName());
                if (task.getRunAfter().isEmpty()) {
                    runnableTasks.add(task);
                    deferredTasks.remove(i);
                }
            }
        }
        if (!runnableTasks.isEmpty()) {
            // The loop collected tasks backwards, so reversing restores deferral order. Example:
            // deferred [X,Y] both unblocked gives [Y,X], which reverses to [X,Y].
            Collections.reverse(runnableTasks);    // for dependency.
            dispatchTasks(runnableTasks);
        }
    }

    /**
     * Adapts a RuntimeTask with no constraints, run-after names, deadline or filter, so only its
     * stage and track steer its scheduling.
     */
    private class AnonymousTask implements StartupTask {

        private final String stage;

        private final String track;

        private final RuntimeTask runtimeTask;

        private final String name;

        @Override
        public String getDeadlineStage() {
            return null;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getStage() {
            return stage;
        }

        @Override
        public String getTrack() {
            return track;
        }

        @Override
        public boolean hasFilter() {
            return false;
        }

        @Override
        public Set<Constraint> getConstrains() {
            return Collections.emptySet();
        }

        @Override
        public Set<String> getRunAfter() {
            return Collections.emptySet();
        }

        @Override
        public boolean filter(Event webListener) {
            return false;
        }

        @Override
        public void run(Event context) {
            this.runtimeTask.run(context);
        }

        public AnonymousTask(String stage, String track, RuntimeTask runtimeTask) {
            this.stage = stage;
            this.track = track;
            this.runtimeTask = runtimeTask;
            this.name = "horn-anonymous-" + ANONYMOUS_TASK_INDEX.getAndIncrement();
        }
    }

    private void dispatchTasks(List<ScheduledTask> tasks) {
        List<ScheduledTask> postponedTasks = new ArrayList<>();
        List<ScheduledTask> toDispatchTasks = new ArrayList<>();
        for (ScheduledTask task : tasks) {
            // Priority is set only on a task's first dispatch. A deferred task keeps that value
            // when finishTask dispatches it again.
            if (task.getPriority() == 0) {
                task.setPriority(priorityCounter.incrementAndGet());
            }
            if (!task.getRunAfter().isEmpty()) {
                postponedTasks.add(task);
            } else {
                toDispatchTasks.add(task);
            }
        }
        deferTasks(postponedTasks);
        List<ScheduledTask> running = new ArrayList<>();
        // Executor tasks are all submitted before any immediate task runs. Immediate tasks then
        // run in list order on the calling thread.
        for (final ScheduledTask task : toDispatchTasks) {
            String trackName = task.getTrack();
            if ("immediate".equals(trackName)) {
                running.add(task);
                continue;
            }
            Executor executor = trackExecutors.get(trackName);
            if (executor == null) {
                // %S prints the track name in upper case.
                throw new HornInternalException(String.format(Locale.getDefault(), "Missing track %S detected in task %s", trackName, task.getName()));
            }
            executor.execute(task);
        }
        for (Runnable out : running) {
            out.run();
        }
    }

    // Pre-defined tasks of the stage whose constraints match must have been buried before it triggers.
    private void verifyStageTasks(String stageIdentifier) {
        // Pending names are copied under lock so the reflective work below runs without holding
        // it.
        Set<String> checkingTaskNames = new HashSet<>();
        synchronized (lock) {
            Set<String> snapshot = pendingStageTasks.get(stageIdentifier);
            if (!snapshot.isEmpty()) {
                checkingTaskNames.addAll(snapshot);
            }
        }
        Set<String> missingTasks = new HashSet<>();
        for (String taskName : checkingTaskNames) {
            Class<? extends StartupTask> taskClass = taskProvider.resolve(taskName);
            StartupTask taskAction = null;
            ReflectiveOperationException exception = null;
            try {
                // Each pending task is instantiated through its no-arg constructor only to read
                // its constraints.
                taskAction = taskClass.getConstructor().newInstance();
            } catch (NoSuchMethodException e) {
                exception = e;
            } catch (InstantiationException e) {
                exception = e;
            } catch (IllegalAccessException e) {
                exception = e;
            } catch (InvocationTargetException e) {
                exception = e;
            }
            if (exception != null) {
                throw new HornInternalException(exception);
            }
            // A pending task whose constraints match the configuration should have been buried, so
            // it counts as missing. One that does not match is treated as not needed.
            if (constraintsSatisfied(taskAction)) {
                missingTasks.add(taskName);
            }
        }
        if (!missingTasks.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String missingTask : missingTasks) {
                sb.append(missingTask).append(", ");
            }
            throw new IllegalInvocationException(String.format("All pre-defined tasks should be bury before trigger stage, missing tasks are %s", sb.toString()));
        }
        synchronized (lock) {
            // Only names that passed are removed here, because any match threw above. Later
            // triggers of a repeatable stage therefore skip them.
            pendingStageTasks.get(stageIdentifier).removeAll(checkingTaskNames);
        }
    }

    // Satisfied when, for each constraint identifier, at least one of the task's variants matches.
    private boolean constraintsSatisfied(StartupTask taskAction) {
        // A task with no constraints passes under every configuration.
        if (taskAction.getConstrains() == null || taskAction.getConstrains().isEmpty()) {
            return true;
        }
        // Grouping by identifier makes values for the same identifier OR together and different
        // identifiers AND together, each compared through Constraint.match. Example:
        // process=mainProcess, region=cn and region=i18n passes when process matches and region
        // matches either cn or i18n.
        Map<String, List<Constraint>> constrainWith = new HashMap<>();
        for (Constraint constrain : taskAction.getConstrains()) {
            // A constraint whose identifier was never configured is an error, not a failed match.
            if (!constraintsById.containsKey(constrain.identifier())) {
                throw new HornInternalException(String.format("Missing constrain %s detected in task %s", constrain.identifier(), taskAction.getName()));
            }
            if (!constrainWith.containsKey(constrain.identifier())) {
                constrainWith.put(constrain.identifier(), new ArrayList<>());
            }
            constrainWith.get(constrain.identifier()).add(constrain);
        }
        for (Map.Entry<String, List<Constraint>> entry : constrainWith.entrySet()) {
            boolean result = false;
            for (Constraint constraint : entry.getValue()) {
                if (constraintsById.get(constraint.identifier()).match(constraint)) {
                    result = true;
                    break;
                }
            }
            if (!result) {
                return false;
            }
        }
        return true;
    }


    private boolean addTask(ScheduledTask taskAction, boolean isRuntimeTask) {
        boolean passCompileCheck = true;
        // A task that fails its constraints is still queued and dispatched but marked ignored. Its
        // body is skipped while latch and run-after bookkeeping still happen, and addTask returns
        // false for it.
        if (!constraintsSatisfied(taskAction)) {
            taskAction.ignore();
            passCompileCheck = false;
        }
        TaskDescriptor stageDescriptor = stageProvider.resolve(taskAction.getStage());
        if (stageDescriptor == null) {
            throw new HornInternalException(String.format("Missing stage %s detected in task %s", taskAction.getStage(), taskAction.getName()));
        }
        // Filters are allowed only on repeatable stages, since a non-repeatable stage dispatches
        // once and would strand filtered tasks.
        if (!stageDescriptor.repeatable() && taskAction.hasFilter()) {
            throw new HornInternalException(String.format("task %s defined black & white activity list on non-repeatable stage %s ", taskAction.getName(), taskAction.getStage()));
        }
        // A deadline must be an existing non-repeatable stage, because only those await their
        // latch.
        if (taskAction.getDeadlineStage() != null) {
            TaskDescriptor dl = stageProvider.resolve(taskAction.getDeadlineStage());
            if (dl == null) {
                throw new HornInternalException(String.format("Missing deadline %s detected in task %s", taskAction.getDeadlineStage(), taskAction.getName()));
            }
            if (dl.repeatable()) {
                throw new HornInternalException(String.format("task %s defined deadline on repeatable stage %s ", taskAction.getName(), dl.identifier()));
            }
        }
        // The track must be "immediate" or a registered executor, so dispatchTasks will not meet
        // an unknown one later.
        if (trackExecutors.get(taskAction.getTrack()) == null && !"immediate".equals(taskAction.getTrack())) {
            throw new HornInternalException(String.format("Missing track %s detected in task %s", taskAction.getTrack(), taskAction.getName()));
        }
        AtomicBoolean triggered = stageTriggered.get(stageDescriptor.identifier());
        // Stays false when the stage has already been triggered.
        boolean buried = false;
        synchronized (lock) {
            // If a non-repeatable stage has already fired, a pre-defined task throws. A runtime
            // task is dropped without being queued, and addTask returns false.
            if (!stageDescriptor.repeatable() && triggered.get()) {
                if (!isRuntimeTask) {
                    throw new IllegalInvocationException(String.format("task %s should be bury before stage %s triggered", taskAction.getName(), stageDescriptor.identifier()));
                }
            } else {
                if (!isRuntimeTask) {
                    Set<String> pendings = pendingStageTasks.get(stageDescriptor.identifier());
                    // Removing the name both rejects a second bury of the same task and tells
                    // verifyStageTasks that this task has arrived.
                    if (!pendings.contains(taskAction.getName())) {
                        throw new IllegalInvocationException(String.format("pre-defined task %s should not be bury more than once.", taskAction.getName()));
                    }
                    pendings.remove(taskAction.getName());
                }
                stageTasks.get(stageDescriptor.identifier()).add(taskAction);
                buried = passCompileCheck;
            }
        }
        return buried;
    }

    @Override
    public boolean buryRuntimeTask(RuntimeTask task, String stage, String track) {
        // The stage is checked here first for a clearer message. Anonymous tasks have no
        // constraints, so this returns false only when a non-repeatable stage has already fired.
        // On a repeatable stage the task waits for the next trigger.
        if (stageProvider.resolve(stage) == null) {
            throw new IllegalInvocationException(String.format("Missing stage %s on bury runtime task.", stage));
        }
        ScheduledTask scheduledTask = new ScheduledTask(new AnonymousTask(stage, track, task));
        return addTask(scheduledTask, true);
    }

    /**
     * Wraps a StartupTask with scheduling state: its priority, resolved context, deadline latch, a
     * mutable run-after set and the ignored flag. As a Runnable, it is what the track executors
     * receive.
     */
    private class ScheduledTask implements StartupTask, Comparable<ScheduledTask>, Runnable {

        private int priority;

        private final StartupTask delegate;

        private Event context;

        private CountUpLatch stageLatch;

        /**
         * Holds names of tasks that must finish before this one dispatches. unlockBeforeTask
         * shrinks this set as those tasks finish.
         */
        private final Set<String> runAfterStages = new HashSet<>();

        private boolean ignored;

        public int getPriority() {
            return priority;
        }

        @Override
        public Set<String> getRunAfter() {
            return runAfterStages;
        }

        public void ignore() {
            this.ignored = true;
        }

        @Override
        public Set<Constraint> getConstrains() {
            return delegate.getConstrains();
        }

        @Override
        public String getDeadlineStage() {
            return delegate.getDeadlineStage();
        }

        @Override
        public String getName() {
            return delegate.getName();
        }

        @Override
        public String getStage() {
            return delegate.getStage();
        }

        @Override
        public String getTrack() {
            return delegate.getTrack();
        }

        @Override
        public boolean hasFilter() {
            return delegate.hasFilter();
        }

        @Override
        public void run() {
            // An ignored task skips its body and the interceptor hooks but still counts down and
            // calls finishTask. That way its dependents and its deadline stage are not left
            // waiting.
            if (!ignored) {
                beforeTaskExecute(this);
                run(context);
                afterTaskExecute(this);
            }
            if (stageLatch != null) {
                stageLatch.countDown();
            }
            finishTask(this);
        }

        public void setContext(Event context) {
            this.context = context;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setStageLatch(CountUpLatch stageLatch) {
            this.stageLatch = stageLatch;
        }

        @Override
        public boolean filter(Event webListener) {
            return delegate.filter(webListener);
        }

        @Override
        public void run(Event context) {
            delegate.run(context);
        }

        public void unlockBeforeTask(String name) {
            if (runAfterStages.contains(name)) {
                runAfterStages.remove(name);
            }
        }

        @Override
        public int compareTo(ScheduledTask other) {
            // Orders ascending by priority, so earlier-dispatched tasks sort first.
            return this.getPriority() == other.getPriority() ? 0
                    : (this.getPriority() > other.getPriority() ? 1 : -1);
        }

        public ScheduledTask(StartupTask delegate) {
            this.delegate = delegate;
            // The set is copied, so unlockBeforeTask changes only this wrapper and not the
            // delegate's set.
            this.runAfterStages.addAll(delegate.getRunAfter());
        }
    }

    /**
     * A counter that can grow until the first await, which then fixes it as a CountDownLatch of
     * the current count. Calls to countDown before that lower the count directly. Example: two
     * countUp calls and one countDown, then await, create a latch of 1 that the next countDown
     * releases. A zero count lets await return at once.
     */
    private class CountUpLatch {

        private int count;

        private CountDownLatch latch;

        /**
         * This is synchronized so that concurrent calls create at most one latch.
         */
        private synchronized void ensureLatch() {
            if (latch == null) {
                latch = new CountDownLatch(count);
            }
        }

        public void countDown() {
            synchronized (this) {
                if (latch != null) {
                    latch.countDown();
                    return;
                }
                count--;
            }
        }

        public void countUp() {
            synchronized (this) {
                if (latch != null) {
                    throw new IllegalStateException("can't call countUp() after await()");
                }
                count++;
            }
        }

        public boolean await(long time, TimeUnit unit) throws InterruptedException {
            ensureLatch();
            return latch.await(time, unit);
        }
    }

    public TaskScheduler(
            TaskClassRegistry taskProvider,
            StageProvider stageProvider,
            EventResolver contextProvider,
            Collection<Constraint> constraints,
            Map<String, ExecutorProvider> executorFactories) {

        this.taskProvider = taskProvider;
        this.stageProvider = stageProvider;
        this.contextProvider = contextProvider;

        // Every stage the provider lists gets its own task list, flag, latch and pending set, and
        // a repeated identifier throws.
        for (TaskDescriptor descriptor : stageProvider.listAll()) {
            String stageIdentifier = descriptor.identifier();
            stageTasks.put(stageIdentifier, new ArrayList<>());
            if (stageTriggered.put(stageIdentifier, new AtomicBoolean(false)) != null) {
                throw new HornInternalException(String.format("duplicate stage identifier detected while construct : %s", stageIdentifier));
            }
            stageLatches.put(stageIdentifier, new CountUpLatch());
            pendingStageTasks.put(stageIdentifier, new HashSet<>());
            List<String> tasks = taskProvider.listAllTaskNameWithStage(stageIdentifier);
            if (tasks != null && !tasks.isEmpty()) {
                pendingStageTasks.get(stageIdentifier).addAll(tasks);
            }
        }

        // Keeping one configured Constraint per identifier lets constraintsSatisfied look each one
        // up directly, and a second Constraint for the same identifier throws.
        for (Constraint constraint : constraints) {
            Constraint duplicate = constraintsById.put(constraint.identifier(), constraint);
            if (duplicate != null) {
                throw new HornInternalException(String.format("duplicate constrain %s and %s on same identifier %s detected while construct",
                        constraint.variant(), duplicate.variant(), constraint.identifier()));
            }
        }
        // The two built-in tracks are registered first, so a factory entry with either name throws
        // as a duplicate. Each executor gets its own fresh PriorityBlockingQueue.
        trackExecutors.put("background", ContextInflaterUtil.BACKGROUND.provide(new PriorityBlockingQueue<>()));
        trackExecutors.put("handler-thread", ContextInflaterUtil.HANDLER_THREAD.provide(new PriorityBlockingQueue<>()));
        for (String key : executorFactories.keySet()) {
            // A null factory value would throw NullPointerException when provide is called on it.
            Executor old = trackExecutors.put(key, executorFactories.get(key).provide(new PriorityBlockingQueue<>()));
            if (old != null) {
                throw new HornInternalException(String.format("duplicate track identifier detected while construct : %s", key));
            }
        }
    }
}
