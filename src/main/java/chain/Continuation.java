/*
 * One method, handed the finished task, returning an untyped Object.
 */
package chain;

import tasks.TaskResult;

/** Runs after a task finishes and gives the next value of the chain. */
public interface Continuation {
    Object then(TaskResult task);
}
