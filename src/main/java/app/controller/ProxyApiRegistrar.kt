/*
 * Base for a registrar that holds the messenger, an instance manager built over it and a codec
 * created on first use, while subclasses supply each per-type API through abstract properties. The
 * init block builds the instance manager through a ProxyApiDelegate wrapped in a MultiRoleAdapter.
 * Because this runs in the base constructor, the manager exists before any subclass property
 * initializer runs.
 */
package app.controller

import app.bridge.MultiRoleAdapter
import wb.f_2
import wb.m_2

abstract class ProxyApiRegistrar(binaryMessenger: f_2) {
  val binaryMessenger: f_2
  val instanceManager: InstanceManager

  var apiHandler: ApiHandler? = null
  var initialized: Boolean = false

  // Lazily creates the codec on first use
  fun getCodec(): m_2 {
    if(apiHandler == null) {
      // The handler is given this registrar, and later calls return the same instance, so every
      // caller shares one codec.
      this.apiHandler = ApiHandler(this)
    }
    return apiHandler!!
  }

  abstract val videoCaptureHandler: LiveDataApi
  abstract val videoCaptureApi: PendingRecordingApi
  abstract val liveDataHandler: LiveDataApi
  abstract val liveDataApi: PendingRecordingApi
  abstract val cameraInfoApi: PendingRecordingApi
  abstract val recordingHandler: LiveDataApi
  abstract val recordingApi: PendingRecordingApi
  abstract val observerHandler: LiveDataApi
  abstract val pendingApi: PendingRecordingApi
  abstract val cameraControlApi: PendingRecordingApi
  abstract val processCameraApi: PendingRecordingApi
  abstract val previewHandler: LiveDataApi
  abstract val surfaceHandler: LiveDataApi
  abstract val previewApi: PendingRecordingApi
  abstract val imageCaptureApi: PendingRecordingApi
  abstract val streamHandler: LiveDataApi
  abstract val imageProxyApi: PendingRecordingApi
  abstract val cameraApi: PendingRecordingApi
  abstract val systemHandler: LiveDataApi
  abstract val permissionApi: PendingRecordingApi
  abstract val providerApi: PendingRecordingApi

  init {
    this.binaryMessenger = binaryMessenger
    val proxyApiDelegate: ProxyApiDelegate = ProxyApiDelegate(binaryMessenger)
    val adapter = MultiRoleAdapter(6, proxyApiDelegate)
    this.instanceManager = InstanceManager(adapter)
  }
}
