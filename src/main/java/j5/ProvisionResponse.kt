package j5

/** What provisioning a DRM engine gave back. */
class ProvisionResponse
