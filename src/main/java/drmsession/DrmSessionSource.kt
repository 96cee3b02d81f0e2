package drmsession

import java.util.UUID

/** What a DRM session is opened with: the scheme, the licence server and its request headers. */
class DrmSessionSource(val uuid: UUID, val licenseUrl: String?, val headers: Array<String>?)
