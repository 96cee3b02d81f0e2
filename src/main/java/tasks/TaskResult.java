package tasks;

/** The result of an asynchronous task. */
public class TaskResult {
}
