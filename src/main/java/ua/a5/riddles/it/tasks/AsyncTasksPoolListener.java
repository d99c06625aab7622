/*
 * Callbacks for when loading work begins and when every task has finished.
 */
package ua.a5.riddles.it.tasks;

public interface AsyncTasksPoolListener {
    void onLoadingStarted();
    void onAllTaskFinished();
}
