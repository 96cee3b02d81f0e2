package drm;

/** The data a DRM scheme needs to set up decryption. */
public class DrmData {
}
