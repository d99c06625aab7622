package ua.a5.riddles.it.tasks;

public interface Asynu441TasksPoolListener {
    void onLoadingStarted();
    void onAllTaskFinished();
}
