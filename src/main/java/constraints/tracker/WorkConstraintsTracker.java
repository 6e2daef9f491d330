package constraints.tracker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import androidx.work.Logger;

import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.ConstraintController.OnConstraintUpdatedCallback;
import androidx.work.impl.constraints.controllers.StorageNotLowController;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Tracks the constraints of work specs and notifies a {@link WorkConstraintsCallback} when they are
 * met or not met.
 */
public class WorkConstraintsTracker implements OnConstraintUpdatedCallback {

    /**
     * Messages from this tracker are logged under this prefixed tag.
     */
    private static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    private final WorkConstraintsCallback callback;
    private final ConstraintController[] controllers;
    private final Object lock;

    /**
     * Builds one controller per constraint kind. Every controller shares the same executor and
     * reports back to this tracker once replaceWorkSpecs attaches it.
     */
    public WorkConstraintsTracker(
            Context context,
            TaskExecutor taskExecutor,
            WorkConstraintsCallback callback) {

        // The controllers hold on to the application context.
        context = context.getApplicationContext();
        // May be null; each forwarding method checks for null and then drops the event.
        this.callback = callback;
        // The order only matters for logging: areConstraintsMet stops at the first controller that
        // blocks a spec and names that one.
        this.controllers = new ConstraintController[] {
                new BatteryChargingController(context, taskExecutor),
                new BatteryNotLowController(context, taskExecutor),
                new StorageNotLowController(context, taskExecutor),
                new NetworkConnectedController(context, taskExecutor),
                new NetworkUnmeteredController(context, taskExecutor),
                new NetworkNotRoamingController(context, taskExecutor),
                new NetworkMeteredController(context, taskExecutor)
        };

        // Guards the controllers and the callback together, so only one event or update runs at a
        // time. Java monitors are reentrant, so a controller calling back on the same thread while
        // the lock is held does not deadlock.
        this.lock = new Object();
    }

    /**
     * A single controller reporting "met" says nothing about the others, so each id is checked
     * again against all controllers. Only ids that pass every check are forwarded. The list sent
     * on may be empty and is still delivered.
     */
    @Override
    public void onConstraintMet(List<String> workSpecIds) {
        synchronized (lock) { // We use lock to make sure one callback is executed at a time.
            // Will contain a list of work IDs passing constraints.
            List<String> constrainedWorkSpecIds = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                if (areConstraintsMet(workSpecId)) {
                    Logger.get().debug(
                            TAG,
                            String.format("Constraints met for %s", workSpecId));
                    constrainedWorkSpecIds.add(workSpecId);
                }
            }
            if (callback != null) {
                callback.onAllConstraintsMet(constrainedWorkSpecIds);
            }
        }
    }

    /**
     * Any one unmet constraint makes a spec unrunnable, so these ids are forwarded without
     * checking the other controllers.
     */
    @Override
    public void onConstraintNotMet(List<String> workSpecIds) {
        synchronized (lock) { // We use lock to make sure one callback is executed at a time.
            if (callback != null) {
                callback.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }

    /**
     * @param workSpecId The id of the {@link WorkSpec} to check
     * @return {@code true} If all the constraints are met for the given work spec.
     */
    public boolean areConstraintsMet(String workSpecId) {
        // Returns false at the first controller that constrains the id. An id that no controller
        // tracks counts as met.
        synchronized (lock) { // We use lock to make sure one callback is executed at a time.
            for (ConstraintController controller : controllers) {
                if (controller.isWorkSpecConstrained(workSpecId)) {
                    Logger.get().debug(
                            TAG,
                            String.format("Work %s constrained by %s",
                                    workSpecId,
                                    controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Replaces existing WorkSpecs
     *
     * @param workSpecs The workspecs to track
     */
    public void replaceWorkSpecs(final Iterable<WorkSpec> workSpecs) {
        // Callbacks are detached first so that no controller reports while some controllers hold
        // the new specs and others still hold the old ones. They are attached again only after
        // every controller holds the new set.
        synchronized (lock) { // We use lock to make sure one callback is executed at a time.
            // Prevent events.
            for (ConstraintController controller : controllers) {
                controller.setCallback(null);
            }

            // Replace existing work specs.
            for (ConstraintController controller : controllers) {
                controller.replace(workSpecs);
            }

            // Attach listeners.
            for (ConstraintController controller : controllers) {
                controller.setCallback(this);
            }
        }
    }

    /**
     * Resets all the {@link ConstraintController}
     */
    public void reset() {
        // Callbacks stay attached after a reset. Only the state inside each controller is cleared.
        synchronized (lock) { // We use lock to make sure one callback is executed at a time.
            // Reset controllers
            for (ConstraintController controller : controllers) {
                controller.reset();
            }
        }
    }
}
