/*
 * Robolectric tests pin protocol-level behaviour: certificate issuer lookup, ping scheduling on
 * two kinds of target, the connection writer task, telemetry and sign-in client construction, and
 * Parcel round trips of media session types. Certificates load from PEM test resources.
 * Parcelables go through a shared write-rewind-read helper, so each creator is checked against the
 * bytes its own type wrote. Checks inside a test run in a fixed order, because later assertions
 * depend on state left by earlier calls, such as frames already written or a connection already
 * marked failed.
 */
package http2.tasks

import android.content.Intent
import android.media.MediaDescription
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.MediaSessionCompat.ResultReceiverWrapper
import android.support.v4.media.session.MediaSessionCompat.Token
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat
import certificates.TrustedIssuerIndex
import internal.TelemetryOptions
import java.net.SocketTimeoutException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.ClientSettings
import signinclient.SignInClient
import telemetry.TelemetryApi
import telemetry.TelemetryClientBuilder
import telemetry.TelemetryServiceClient
import telemetry.TelemetryServiceProxy

@RunWith(RobolectricTestRunner::class)
class ProtocolsTest {
    /**
     * Loads /certificates/<name>.pem from the test classpath. The !! makes a missing resource fail
     * the test at once, and use closes the stream after parsing.
     */
    private fun certificate(name: String) = javaClass.getResourceAsStream("/certificates/$name.pem")!!.use {
        CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate
    }

    @Test
    fun trustedIssuerIsFoundOnlyWhenItsKeyVerifies() {
        // An issuer counts only when its key verifies the leaf. With both candidates present the
        // CA is returned, the impostor alone gives null, and the CA does not verify the impostor.
        // Equality follows the certificates held rather than object identity.
        val (ca, impostor, leaf) = listOf("ca", "impostor", "leaf").map { certificate(it) }
        assertSame(ca, TrustedIssuerIndex(impostor, ca).findIssuer(leaf))
        assertNull(TrustedIssuerIndex(impostor).findIssuer(leaf))
        assertNull(TrustedIssuerIndex(ca).findIssuer(impostor))
        assertEquals(TrustedIssuerIndex(ca), TrustedIssuerIndex(ca))
        assertNotEquals(TrustedIssuerIndex(ca), TrustedIssuerIndex(impostor))
    }

    @Test
    fun pingsAreSentUntilAPongIsMissing() {
        // The 250 given here reappears as the timeout in the failure message checked below.
        val connection = Http2Connection("peer", 250)
        val ping = PingTask("peer ping", connection, 5_000, 0)
        // Each run is expected to return the 5000 interval while pinging continues. Clearing
        // awaitingPong before the second run counts as one successful ping/pong, which is the 1 in
        // the message below.
        assertEquals(5_000, ping.a())
        connection.awaitingPong = false
        assertEquals(5_000, ping.a())
        assertEquals(listOf(9, 9), connection.writer!!.frames.map { it.first })
        // The second ping leaves awaitingPong set, so the third run records a
        // SocketTimeoutException on the connection instead of sending.
        assertEquals(5_000, ping.a())
        assertEquals("sent ping but didn't receive pong within 250ms (after 1 successful ping/pongs)",
            (connection.failure as SocketTimeoutException).message)
        // After the failure no further frame is written, and the count stays at the two sent
        // earlier.
        assertEquals(5_000, ping.a())
        assertEquals(2, connection.writer!!.frames.size)

        // With last argument 1 the same task class drives this other target. The first run returns
        // the 7 it was given, writes one frame and raises the field C from 2 to 3. The next run
        // returns -1 and marks the target failed.
        val socket = vd.q_2().apply { C = 2; D = 2 }
        val sessionPing = PingTask("ws ping", socket, 7, 1)
        assertEquals(7, sessionPing.a())
        assertEquals(listOf(1) to 3, socket.O.frames to socket.C)
        assertEquals(-1, sessionPing.a())
        assertTrue(socket.failed)

        val open = Http2Connection("open", 100)
        // A frame is queued first so the writer task has something to send.
        open.writer!!.writeFrame(1, null)
        // The task name is the connection name followed by " writer".
        assertEquals("open writer", ConnectionWriterTask(open).name)
        // The first run sends the queued frame and returns 0. With the queue empty, the next run
        // returns -1.
        assertEquals(0, ConnectionWriterTask(open).a())
        assertEquals(1, open.writer!!.sent.size)
        assertEquals(-1, ConnectionWriterTask(open).a())
        // A closed writer also yields -1 and marks the connection failed.
        open.writer!!.closed = true
        assertEquals(-1, ConnectionWriterTask(open).a())
        assertTrue(open.failed)
        // With a call attached, the two-argument constructor yields -1 and cancels that call.
        open.call = Http2Connection.Call()
        assertEquals(-1, ConnectionWriterTask("looper", open).a())
        assertTrue(open.call!!.cancelled)
    }

    @Test
    fun telemetryClientsAreBuiltAsWritten() {
        assertEquals("ClientTelemetry.API", TelemetryApi.API.name)
        val context = RuntimeEnvironment.getApplication()
        // createClientWithCallbacks returns the base client type, and the cast checks that the
        // builder made a TelemetryServiceClient.
        val client = TelemetryApi.API.builder.createClientWithCallbacks(context, Looper.getMainLooper(), ClientSettings(null),
            TelemetryOptions(null), null, null) as TelemetryServiceClient
        val descriptor = "com.google.android.gms.common.internal.service.IClientTelemetryService"
        // Descriptor, start action, minimum version, bind requirement and service id are compared
        // as one list, so a mismatch shows all five values together.
        assertEquals(listOf(descriptor, "com.google.android.gms.common.telemetry.service.START", 203400000, true, 270),
            listOf(client.getServiceDescriptor(), client.getStartServiceAction(), client.getMinApkVersion(), client.isBindRequired(), client.serviceId))
        assertEquals("CLIENT_TELEMETRY", client.getApiFeatures()[0].name)
        // createServiceInterface follows the usual binder pattern. A binder without a matching
        // local interface is wrapped in a new proxy. A binder with the proxy attached under the
        // descriptor returns that same proxy. Null stays null.
        val remote = Binder()
        assertSame(remote, (client.createServiceInterface(remote) as TelemetryServiceProxy).binder)
        val local = Binder()
        val proxy = TelemetryServiceProxy(local, descriptor, 0)
        local.attachInterface(proxy, descriptor)
        assertSame(proxy, client.createServiceInterface(local))
        assertNull(client.createServiceInterface(null))

        // The session id from ClientSettings is copied into the sign-in bundle and the prompt-mode
        // flag is set. With a null session id the key is left out entirely.
        val signIn = TelemetryClientBuilder(3).createClient(context, Looper.getMainLooper(), ClientSettings(7), signin.SignInOptions(), null, null) as SignInClient
        assertEquals(7, signIn.bundle.getInt("com.google.android.gms.common.internal.ClientSettings.sessionId"))
        assertTrue(signIn.bundle.getBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode"))
        val anonymous = TelemetryClientBuilder(3).createClient(context, Looper.getMainLooper(), ClientSettings(null), signin.SignInOptions(), null, null) as SignInClient
        assertFalse(anonymous.bundle.containsKey("com.google.android.gms.common.internal.ClientSettings.sessionId"))
    }

    /**
     * Writes the value and rewinds to position 0, so the creator reads from the first byte rather
     * than the end. The parcel is recycled once the copy exists. The result is Any, so callers
     * cast it to the expected type.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<*>): Any {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun mediaSessionParcelablesAreRestoredByTheirCreator() {
        val receiver = ResultReceiverWrapper().apply { mResultReceiver = ResultReceiver(null) }
        // Each case builds a value, round-trips it through its own CREATOR and compares the
        // restored fields.
        assertTrue((roundTrip(receiver, ResultReceiverWrapper.CREATOR) as ResultReceiverWrapper).mResultReceiver is ResultReceiver)
        val item = roundTrip(QueueItem(MediaDescription.Builder().setMediaId("m1").build(), 4), QueueItem.CREATOR) as QueueItem
        // The id passed as the Int 4 comes back as a Long, hence 4L.
        assertEquals("m1" to 4L, item.description.mediaId to item.id)
        val token = roundTrip(Token(Intent("play")), Token.CREATOR) as Token
        assertEquals("play", (token.inner as Intent).action)
        val volume = ParcelableVolumeInfo().apply { volumeType = 1; controlType = 2; maxVolume = 15; currentVolume = 7; audioStream = 3 }
        val restored = roundTrip(volume, ParcelableVolumeInfo.CREATOR) as ParcelableVolumeInfo
        assertEquals(listOf(1, 2, 15, 7, 3), listOf(restored.volumeType, restored.controlType, restored.maxVolume, restored.currentVolume, restored.audioStream))
        val state = roundTrip(PlaybackStateCompat(3, 1200, 1.5f, 99, "stalled"), PlaybackStateCompat.CREATOR) as PlaybackStateCompat
        assertEquals(listOf(3, 1200L, 1.5f, 99L, "stalled"), listOf(state.state, state.position, state.speed, state.updateTime, state.errorMessage.toString()))
        // newArray must produce arrays typed with the parcelable class. The name after the last
        // dot keeps the outer-class prefix for nested types, as in MediaSessionCompat$Token.
        val arrays = listOf(ResultReceiverWrapper.CREATOR, QueueItem.CREATOR, Token.CREATOR,
            ParcelableVolumeInfo.CREATOR, PlaybackStateCompat.CREATOR).map { it.newArray(2).javaClass.componentType.name.substringAfterLast(".") }
        assertArrayEquals(arrayOf("MediaSessionCompat\$ResultReceiverWrapper", "MediaSessionCompat\$QueueItem", "MediaSessionCompat\$Token",
            "ParcelableVolumeInfo", "PlaybackStateCompat"), arrays.toTypedArray())
    }
}
