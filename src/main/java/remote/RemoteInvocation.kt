package remote

/** Invokes a remote call on a client and completes it. */
interface RemoteInvocation {
    fun accept(client: Any?, completion: Any?)
}
