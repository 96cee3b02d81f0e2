package network

/** Whether a list's load is running or done, for its first page (INITIAL) or a later one. */
enum class NetworkStatus { SUCCESS, SUCCESS_INITIAL, RUNNING, RUNNING_INITIAL }
