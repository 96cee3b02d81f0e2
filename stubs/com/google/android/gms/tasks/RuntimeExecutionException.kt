// Stands in for Play services' RuntimeExecutionException: what Task.getResult throws for a failed task, its failure as cause.
package com.google.android.gms.tasks

class RuntimeExecutionException(cause: Throwable?) : RuntimeException(cause)
