/*
 * Routes calls through one class by an integer kind tag fixed at construction: each interface
 * method switches on kind and runs a different, unrelated job, with a fallback branch for any
 * unmatched value. Most of the code turns Android Bundles back into media objects such as track
 * overrides, formats, media entries, clipping and playback parameters, metadata, ratings and
 * player state. Each field is read under a key that is its index written in base 36, and a default
 * is used when the key is absent. Several decoders call other instances of this class held in
 * static BUNDLER fields, such as Format.BUNDLER, Rating.BUNDLER and Session.BUNDLER, so nested
 * bundles are decoded recursively. The remaining methods serialize a message or report to bytes,
 * test a cursor, build injected components, notify a player handle, or return a fixed task result.
 */
package app.dispatch3;

import app.dispatch.TrackGroup;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.StringLengths;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import media.ThumbRating;
import media.AnalyticsOwner;
import media.PlayerState;
import media.TextUtil;
import media.FormatBuilder;
import media.Format;
import media.HeartRating;
import media.ClippingBuilder;
import media.Session;
import media.SessionStore;
import media.PlaybackParams;
import media.MediaEntry;
import media.MediaMetadata;
import media.PercentageRating;
import media.PlayerHandle;
import media.Rating;
import media.ConsentPolicy;
import media.MetadataBuilder;
import media.Bundler;
import media.Bundleable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import collect.ImmutableMapBuilder;
import collect.ImmutableList;
import collect.ImmutableMap;
import collect.ImmutableCollectionBase;

import tasks.Function;
import tasks.TaskResult;
import mapping.Mapper;
import decoding.Decoder;
import inject.ComponentFactory;
import chain.Continuation;
import input.Reader;
import util.Consumer;
import util.Util;
import util.Clock;
import video.ColorInfo;
import drm.DrmData;
import metadata.Metadata;
import text.Cue;
import tracks.TrackOverride;
import tracks.TrackOverrides;
import primitives.IntArrayView;
import proto.ProtoMessage;
import platform.Component;
import platform.SingletonHolder;
import platform.DependencyProvider;
import components.ComponentContainer;
import analytics.AnalyticsCollector;
import encoding.DataEncoder;

/**
 * Implements eight interfaces so one instance can be registered as any of them; which method is
 * meaningful depends on kind, and calling another interface's method on the same instance runs
 * that method's fallback branch.
 */
public final class TaggedDispatcher implements Function, Mapper, Decoder, ComponentFactory, Continuation, Bundler, Reader, Consumer {

    /**
     * Selects the branch every method takes; it is final and written only by the constructor, so
     * an instance's behaviour never changes after creation.
     */
    public final int kind;

    /**
     * Stores the tag as given with no range check, so an unrecognised value takes each method's
     * fallback branch.
     */
    public TaggedDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 2, 4 and 5 have branches; every other kind, including kinds meant for other
     * interfaces, treats obj as a Clock and returns a new AnalyticsCollector. obj is cast without
     * a type check, so a wrong argument type throws ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 2:
                ProtoMessage message = (ProtoMessage) obj;
                // Reads the shared ProtoCodec encoder; the getClass call on the next line throws
                // NullPointerException when that static field is null, before any stream is
                // allocated.
                DataEncoder schema = ProtoCodec.encoder;
                schema.getClass();
                // The stream grows as writeTo writes, and toByteArray returns a copy of its
                // contents; if writeTo throws IOException the exception is dropped and whatever
                // bytes were written up to that point are returned.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    schema.writeTo(message, stream);
                } catch (IOException e) {
                }
                return stream.toByteArray();
            case 4:
                // Answers whether the query matched any row: a cursor with 0 rows gives false and
                // one with 3 rows gives true, boxed to fit the Object return type.
                Cursor cursor = (Cursor) obj;
                return cursor.getCount() > 0;
            case 5:
                // Delegates to the Crashlytics sender's static JSON encoder for the report.
                return DataTransportCrashlyticsReportSender.reportToJsonBytes((CrashlyticsReport) obj);
        }
        return new AnalyticsCollector((Clock) obj);
    }

    /**
     * Each branch decodes one object type from keys written as Integer.toString(index, 36), so
     * index 10 becomes "a" and index 29 becomes "t"; a branch that read indices in a different
     * layout from the writer would silently pick up wrong values. Kinds 12, 13 and 18 through 28
     * have branches, and any other kind decodes a PlayerState.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (kind) {
            case 12:
                // The list of override bundles sits under key "0"; fromBundleList is given
                // TrackOverride.BUNDLER to decode each entry and ImmutableList.EMPTY as its third
                // argument.
                ArrayList<Bundle> arrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                List<TrackOverride> overrides = Util.fromBundleList(TrackOverride.BUNDLER, arrayList, ImmutableList.EMPTY);
                ImmutableMapBuilder mapBuilder = new ImmutableMapBuilder(4);
                int index = 0;
                while (true) {
                    // The result is cast to ImmutableList, so fromBundleList must return one; each
                    // override is put into the builder under its own key and the map is built once
                    // index reaches size, so an empty list gives TrackOverrides over an empty map.
                    if (index < ((ImmutableList) overrides).size) {
                        TrackOverride trackOverride = (TrackOverride) ((ImmutableList) overrides).get(index);
                        mapBuilder.put(trackOverride.key, trackOverride);
                        index += 1;
                    } else {
                        ImmutableMap immutableMap = mapBuilder.build();
                        return new TrackOverrides(immutableMap);
                    }
                }
            case 13:
                // The track group is a nested bundle under key "0" of the outer bundle, while the
                // selected track indices sit under key "1" of the outer bundle; getClass on the
                // next line throws NullPointerException when the nested bundle is missing.
                Bundle trackGroupBundle = bundle.getBundle(Integer.toString(0, 36));
                trackGroupBundle.getClass();
                TaggedDispatcher creator = Format.BUNDLER;
                ArrayList<Bundle> arrayList2 = trackGroupBundle.getParcelableArrayList(Integer.toString(0, 36));
                List<Format> formatList = Util.fromBundleList(creator, arrayList2, ImmutableList.EMPTY);
                // A missing group id falls back to the empty string, and the decoded formats are
                // copied into an array because TrackGroup takes a Format[].
                String string = trackGroupBundle.getString(Integer.toString(1, 36), "");
                Format[] emptyFormats = new Format[0];
                Format[] formats = (Format[]) ((ImmutableCollectionBase) formatList).toArray(emptyFormats);
                TrackGroup trackGroup = new TrackGroup(string, formats);
                // Three outcomes: no array gives an override holding only the group, an empty
                // array gives an empty index list, and an array such as [2, 5] gives an
                // IntArrayView spanning positions 0 to 2 of that same array.
                int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                if (intArray == null) {
                    return new TrackOverride(trackGroup);
                }
                List<Integer> indices;
                if (intArray.length == 0) {
                    indices = Collections.emptyList();
                } else {
                    int arrayLength = intArray.length;
                    indices = new IntArrayView(0, arrayLength, intArray);
                }
                return new TrackOverride(trackGroup, indices);
            case 18:
                // Every scalar field falls back to the matching value of Format.defaults when its
                // key is absent, so a bundle holding only key "0" yields the default format with
                // just its id replaced.
                FormatBuilder builder = new FormatBuilder();
                if (bundle != null) {
                    ClassLoader classLoader = Util.class.getClassLoader();
                    bundle.setClassLoader(classLoader);
                }
                String idString = bundle.getString(Integer.toString(0, 36));
                Format defaultFormat = Format.defaults;
                String id = defaultFormat.id;
                builder.id = (idString == null) ? id : idString;
                String labelString = bundle.getString(Integer.toString(1, 36));
                String label = defaultFormat.label;
                builder.label = (labelString == null) ? label : labelString;
                String languageString = bundle.getString(Integer.toString(2, 36));
                String language = defaultFormat.language;
                builder.language = (languageString == null) ? language : languageString;
                // getInt returns the supplied default only when the key is absent, so an explicit
                // 0 stored by the writer is kept rather than replaced by the default.
                int selectionFlags = bundle.getInt(Integer.toString(3, 36), defaultFormat.selectionFlags);
                builder.selectionFlags = selectionFlags;
                int roleFlags = bundle.getInt(Integer.toString(4, 36), defaultFormat.roleFlags);
                builder.roleFlags = roleFlags;
                int averageBitrate = bundle.getInt(Integer.toString(5, 36), defaultFormat.averageBitrate);
                builder.averageBitrate = averageBitrate;
                int peakBitrate = bundle.getInt(Integer.toString(6, 36), defaultFormat.peakBitrate);
                builder.peakBitrate = peakBitrate;
                String codecsString = bundle.getString(Integer.toString(7, 36));
                String codecs = defaultFormat.codecs;
                builder.codecs = (codecsString == null) ? codecs : codecsString;
                Metadata metadata = (Metadata) bundle.getParcelable(Integer.toString(8, 36));
                Metadata metadata2 = defaultFormat.metadata;
                builder.metadata = (metadata == null) ? metadata2 : metadata;
                String containerString = bundle.getString(Integer.toString(9, 36));
                String containerMimeType = defaultFormat.containerMimeType;
                builder.containerMimeType = (containerString == null) ? containerMimeType : containerString;
                String sampleString = bundle.getString(Integer.toString(10, 36));
                String sampleMimeType = defaultFormat.sampleMimeType;
                builder.sampleMimeType = (sampleString == null) ? sampleMimeType : sampleString;
                int maxInputSize = bundle.getInt(Integer.toString(11, 36), defaultFormat.maxInputSize);
                builder.maxInputSize = maxInputSize;
                // Byte array unwrap: build a list from numbered-suffix keys.
                ArrayList<byte[]> initList = new ArrayList();
                // Entries are read under keys built from index 12 and a counter starting at 0, and
                // reading stops at the first missing key; if entries 0 and 1 exist but 2 does not,
                // the list holds two arrays, and any entry after a gap is never read.
                int initIndex = 0;
                while (true) {
                    String k2a = Integer.toString(12, 36);
                    String k2b = Integer.toString(initIndex, 36);
                    // The key is assembled from k2a, which is "c" for index 12, an underscore and
                    // k2b, the counter in base 36.
                    String initKey = TextUtil.concat(
                            StringLengths.add(StringLengths.add(1, k2a), k2b), k2a, "_", k2b);
                    byte[] initItem = bundle.getByteArray(initKey);
                    if (initItem == null) {
                        break;
                    }
                    initList.add(initItem);
                    initIndex += 1;
                }
                // With no entries present the builder gets an empty list, not null.
                builder.initData = initList;
                // DRM data and, further down, projection data have no fallback, so they stay null
                // when their keys are absent.
                DrmData drmInitData = (DrmData) bundle.getParcelable(Integer.toString(13, 36));
                builder.drmInitData = drmInitData;
                long subsampleOffsetUs = bundle.getLong(Integer.toString(14, 36), defaultFormat.subsampleOffsetUs);
                builder.subsampleOffsetUs = subsampleOffsetUs;
                int width = bundle.getInt(Integer.toString(15, 36), defaultFormat.width);
                builder.width = width;
                int height = bundle.getInt(Integer.toString(16, 36), defaultFormat.height);
                builder.height = height;
                float frameRate = bundle.getFloat(Integer.toString(17, 36), defaultFormat.frameRate);
                builder.frameRate = frameRate;
                int rotationDegrees = bundle.getInt(Integer.toString(18, 36), defaultFormat.rotationDegrees);
                builder.rotationDegrees = rotationDegrees;
                float pixelRatio = bundle.getFloat(Integer.toString(19, 36), defaultFormat.pixelRatio);
                builder.pixelRatio = pixelRatio;
                byte[] projectionData = bundle.getByteArray(Integer.toString(20, 36));
                builder.projectionData = projectionData;
                int stereoMode = bundle.getInt(Integer.toString(21, 36), defaultFormat.stereoMode);
                builder.stereoMode = stereoMode;
                // Colour information is a nested bundle whose three ints default to -1 when
                // missing; without the nested bundle colorInfo stays null instead of taking a
                // value from Format.defaults.
                Bundle colorBundle = bundle.getBundle(Integer.toString(22, 36));
                ColorInfo colorInfo = null;
                if (colorBundle != null) {
                    int cFit = colorBundle.getInt(Integer.toString(0, 36), -1);
                    int cFitA = colorBundle.getInt(Integer.toString(1, 36), -1);
                    int cFitB = colorBundle.getInt(Integer.toString(2, 36), -1);
                    byte[] cFitC = colorBundle.getByteArray(Integer.toString(3, 36));
                    colorInfo = new ColorInfo(cFit, cFitA, cFitB, cFitC);
                }
                builder.colorInfo = colorInfo;
                int channelCount = bundle.getInt(Integer.toString(23, 36), defaultFormat.channelCount);
                builder.channelCount = channelCount;
                int sampleRate = bundle.getInt(Integer.toString(24, 36), defaultFormat.sampleRate);
                builder.sampleRate = sampleRate;
                int pcmEncoding = bundle.getInt(Integer.toString(25, 36), defaultFormat.pcmEncoding);
                builder.pcmEncoding = pcmEncoding;
                int encoderDelay = bundle.getInt(Integer.toString(26, 36), defaultFormat.encoderDelay);
                builder.encoderDelay = encoderDelay;
                int encoderPadding = bundle.getInt(Integer.toString(27, 36), defaultFormat.encoderPadding);
                builder.encoderPadding = encoderPadding;
                int accessibilityChannel = bundle.getInt(Integer.toString(28, 36), defaultFormat.accessibilityChannel);
                builder.accessibilityChannel = accessibilityChannel;
                int cryptoType = bundle.getInt(Integer.toString(29, 36), defaultFormat.cryptoType);
                builder.cryptoType = cryptoType;
                return new Format(builder);
            case 19:
                // Key "0" carries a type tag that must equal 0 here; a missing tag reads as -1 and
                // fails the check. Key "2" is read only when key "1" is true, so an unflagged
                // bundle yields the no-argument HeartRating.
                int heartIndex = bundle.getInt(Integer.toString(0, 36), -1);
                Util.checkArgument(heartIndex == 0);
                boolean heartHasRating = bundle.getBoolean(Integer.toString(1, 36), false);
                if (heartHasRating) {
                    boolean heartValue = bundle.getBoolean(Integer.toString(2, 36), false);
                    return new HeartRating(heartValue);
                }
                return new HeartRating();
            case 20:
                // An absent id reads as the empty string.
                String id2 = bundle.getString(Integer.toString(0, 36), "");
                id2.getClass();
                // The nested live-parameter bundle is decoded inline with the same keys and
                // defaults as kind 22; when it is absent PlaybackParams.DEFAULT is used instead.
                Bundle liveBundle = bundle.getBundle(Integer.toString(1, 36));
                PlaybackParams playbackParams;
                if (liveBundle == null) {
                    playbackParams = PlaybackParams.DEFAULT;
                } else {
                    long clippingStartMs = liveBundle.getLong(Integer.toString(0, 36), -9223372036854775807L);
                    long clippingEndMs = liveBundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
                    long liveOffsetMs = liveBundle.getLong(Integer.toString(2, 36), -9223372036854775807L);
                    float liveMinSpeed = liveBundle.getFloat(Integer.toString(3, 36), -3.4028235E38f);
                    float liveMaxSpeed = liveBundle.getFloat(Integer.toString(4, 36), -3.4028235E38f);
                    playbackParams = new PlaybackParams(clippingStartMs, clippingEndMs, liveOffsetMs, liveMinSpeed, liveMaxSpeed);
                }
                // Metadata and the session store each come from a nested bundle through their own
                // BUNDLER, falling back to MediaMetadata.EMPTY and SessionStore.DEFAULT
                // respectively.
                Bundle itemBundle = bundle.getBundle(Integer.toString(2, 36));
                MediaMetadata mediaMetadata = itemBundle == null ? MediaMetadata.EMPTY : (MediaMetadata) MediaMetadata.BUNDLER.fromBundle(itemBundle);
                Bundle sessionBundle = bundle.getBundle(Integer.toString(3, 36));
                SessionStore drmConfiguration;
                if (sessionBundle == null) {
                    drmConfiguration = SessionStore.DEFAULT;
                } else {
                    TaggedDispatcher drmCreator = Session.BUNDLER;
                    drmConfiguration = (SessionStore) drmCreator.fromBundle(sessionBundle);
                }
                // The third MediaEntry argument is always null from this decoder.
                return new MediaEntry(id2, drmConfiguration, null, playbackParams, mediaMetadata);
            case 21:
                ClippingBuilder clippingBuilder = new ClippingBuilder();
                // The start defaults to 0 and must be non-negative. The end defaults to
                // Long.MIN_VALUE and must be that value or non-negative: an absent end passes, an
                // end of 500 passes, and an end of -5 fails the check.
                long cStart = bundle.getLong(Integer.toString(0, 36), 0L);
                Util.checkArgument(cStart >= 0L);
                clippingBuilder.startPositionMs = cStart;
                long cEnd = bundle.getLong(Integer.toString(1, 36), Long.MIN_VALUE);
                Util.checkArgument(!(cEnd != Long.MIN_VALUE && cEnd < 0));
                clippingBuilder.endPositionMs = cEnd;
                // The three flags default to false and are copied into the builder before build
                // produces the result.
                boolean cStartRel = bundle.getBoolean(Integer.toString(2, 36), false);
                clippingBuilder.relativeToLiveWindow = cStartRel;
                boolean cEndRel = bundle.getBoolean(Integer.toString(3, 36), false);
                clippingBuilder.relativeToDefaultPosition = cEndRel;
                boolean cSignalStopOnSilence = bundle.getBoolean(Integer.toString(4, 36), false);
                clippingBuilder.startsAtKeyFrame = cSignalStopOnSilence;
                return clippingBuilder.build();
            case 22:
                // A missing long reads as -9223372036854775807, one above Long.MIN_VALUE, and a
                // missing float as -3.4028235E38, the negative of Float.MAX_VALUE, so any field
                // absent from the bundle carries that value into the result.
                long v2Start = bundle.getLong(Integer.toString(0, 36), -9223372036854775807L);
                long v2End = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
                long v2Offset = bundle.getLong(Integer.toString(2, 36), -9223372036854775807L);
                float v2MinSpeed = bundle.getFloat(Integer.toString(3, 36), -3.4028235E38f);
                float v2MaxSpeed = bundle.getFloat(Integer.toString(4, 36), -3.4028235E38f);
                return new PlaybackParams(v2Start, v2End, v2Offset, v2MinSpeed, v2MaxSpeed);
            case 23:
                MetadataBuilder metaBuilder = new MetadataBuilder();
                // Text fields stay null when absent, since getCharSequence and getParcelable
                // return null for missing keys.
                metaBuilder.title = bundle.getCharSequence(Integer.toString(0, 36));
                metaBuilder.artist = bundle.getCharSequence(Integer.toString(1, 36));
                metaBuilder.albumTitle = bundle.getCharSequence(Integer.toString(2, 36));
                metaBuilder.albumArtist = bundle.getCharSequence(Integer.toString(3, 36));
                metaBuilder.displayTitle = bundle.getCharSequence(Integer.toString(4, 36));
                metaBuilder.subtitle = bundle.getCharSequence(Integer.toString(5, 36));
                metaBuilder.description = bundle.getCharSequence(Integer.toString(6, 36));
                metaBuilder.mediaUri = (Uri) bundle.getParcelable(Integer.toString(7, 36));
                // The artwork bytes are cloned so the metadata holds its own array, and the
                // artwork type is boxed only when key "t" (index 29) exists, leaving it null
                // otherwise.
                byte[] mArtwork = bundle.getByteArray(Integer.toString(10, 36));
                Integer mArtworkType = bundle.containsKey(Integer.toString(29, 36))
                        ? Integer.valueOf(bundle.getInt(Integer.toString(29, 36))) : null;
                metaBuilder.artworkData = mArtwork == null ? null : (byte[]) mArtwork.clone();
                metaBuilder.artworkDataType = mArtworkType;
                metaBuilder.artworkUri = (Uri) bundle.getParcelable(Integer.toString(11, 36));
                metaBuilder.writer = bundle.getCharSequence(Integer.toString(22, 36));
                metaBuilder.composer = bundle.getCharSequence(Integer.toString(23, 36));
                metaBuilder.conductor = bundle.getCharSequence(Integer.toString(24, 36));
                metaBuilder.genre = bundle.getCharSequence(Integer.toString(27, 36));
                metaBuilder.compilation = bundle.getCharSequence(Integer.toString(28, 36));
                metaBuilder.station = bundle.getCharSequence(Integer.toString(30, 36));
                // Extras live under index 1000, which is "rs" in base 36.
                metaBuilder.extras = bundle.getBundle(Integer.toString(1000, 36));
                // Ratings are nested bundles decoded by Rating.BUNDLER; the key must exist and map
                // to a non-null bundle, otherwise the builder's rating is left untouched.
                if (bundle.containsKey(Integer.toString(8, 36))) {
                    Bundle cuBundle8 = bundle.getBundle(Integer.toString(8, 36));
                    if (cuBundle8 != null) {
                        TaggedDispatcher ratingCreatorA = Rating.BUNDLER;
                        Rating mUserRating = (Rating) ratingCreatorA.fromBundle(cuBundle8);
                        metaBuilder.userRating = mUserRating;
                    }
                }
                if (bundle.containsKey(Integer.toString(9, 36))) {
                    Bundle cuBundle9 = bundle.getBundle(Integer.toString(9, 36));
                    if (cuBundle9 != null) {
                        TaggedDispatcher ratingCreatorB = Rating.BUNDLER;
                        Rating mOverallRating = (Rating) ratingCreatorB.fromBundle(cuBundle9);
                        metaBuilder.overallRating = mOverallRating;
                    }
                }
                // Each integer field is set only when its key exists, because getInt returns 0 for
                // a missing key and a stored 0 could not be told apart from absence; absent keys
                // leave the builder field untouched.
                if (bundle.containsKey(Integer.toString(12, 36))) {
                    int cuCreated10 = bundle.getInt(Integer.toString(12, 36));
                    metaBuilder.trackNumber = cuCreated10;
                }
                if (bundle.containsKey(Integer.toString(13, 36))) {
                    int cuChangeOps11 = bundle.getInt(Integer.toString(13, 36));
                    metaBuilder.totalTrackCount = cuChangeOps11;
                }
                if (bundle.containsKey(Integer.toString(14, 36))) {
                    int cuChangeOps12 = bundle.getInt(Integer.toString(14, 36));
                    metaBuilder.folderType = cuChangeOps12;
                }
                if (bundle.containsKey(Integer.toString(15, 36))) {
                    boolean cuFlag13 = bundle.getBoolean(Integer.toString(15, 36));
                    metaBuilder.isPlayable = cuFlag13;
                }
                if (bundle.containsKey(Integer.toString(16, 36))) {
                    int cuChangeOps14 = bundle.getInt(Integer.toString(16, 36));
                    metaBuilder.recordingYear = cuChangeOps14;
                }
                if (bundle.containsKey(Integer.toString(17, 36))) {
                    int cuChangeOps15 = bundle.getInt(Integer.toString(17, 36));
                    metaBuilder.recordingMonth = cuChangeOps15;
                }
                if (bundle.containsKey(Integer.toString(18, 36))) {
                    int cuChangeOps16 = bundle.getInt(Integer.toString(18, 36));
                    metaBuilder.recordingDay = cuChangeOps16;
                }
                if (bundle.containsKey(Integer.toString(19, 36))) {
                    int cuChangeOps17 = bundle.getInt(Integer.toString(19, 36));
                    metaBuilder.releaseYear = cuChangeOps17;
                }
                if (bundle.containsKey(Integer.toString(20, 36))) {
                    int cuChangeOps18 = bundle.getInt(Integer.toString(20, 36));
                    metaBuilder.releaseMonth = cuChangeOps18;
                }
                if (bundle.containsKey(Integer.toString(21, 36))) {
                    int cuChangeOps19 = bundle.getInt(Integer.toString(21, 36));
                    metaBuilder.releaseDay = cuChangeOps19;
                }
                if (bundle.containsKey(Integer.toString(25, 36))) {
                    int cuChangeOps20 = bundle.getInt(Integer.toString(25, 36));
                    metaBuilder.discNumber = cuChangeOps20;
                }
                if (bundle.containsKey(Integer.toString(26, 36))) {
                    int cuChangeOps21 = bundle.getInt(Integer.toString(26, 36));
                    metaBuilder.totalDiscCount = cuChangeOps21;
                }
                return new MediaMetadata(metaBuilder);
            case 24:
                // The tag under key "0" must be 1. A rating of -1, which is also the default for a
                // missing key, yields the unrated PercentageRating, so a stored -1 and no value
                // decode the same way.
                int v4Type = bundle.getInt(Integer.toString(0, 36), -1);
                Util.checkArgument(v4Type == 1);
                float v4RatedPercent = bundle.getFloat(Integer.toString(1, 36), -1.0f);
                if (v4RatedPercent == -1.0f) {
                    return new PercentageRating();
                }
                return new PercentageRating(v4RatedPercent);
            case 25:
                // Dispatches on the tag under key "0": 0 decodes a HeartRating, 1 a
                // PercentageRating, 2 a ConsentPolicy and 3 a ThumbRating, with the same layouts
                // as kinds 19, 24, 26 and 27. Each branch rereads that same key, so its check
                // holds whenever the branch is reached.
                int v5Type = bundle.getInt(Integer.toString(0, 36), -1);
                switch (v5Type) {
                    case 0:
                        int v5ChildType = bundle.getInt(Integer.toString(0, 36), -1);
                        Util.checkArgument(v5ChildType == 0);
                        boolean v5AlreadyRated = bundle.getBoolean(Integer.toString(1, 36), false);
                        if (v5AlreadyRated) {
                            boolean v5Liked = bundle.getBoolean(Integer.toString(2, 36), false);
                            return new HeartRating(v5Liked);
                        }
                        return new HeartRating();
                    case 1:
                        int v5PctType = bundle.getInt(Integer.toString(0, 36), -1);
                        Util.checkArgument(v5PctType == 1);
                        float v5PctRated = bundle.getFloat(Integer.toString(1, 36), -1.0f);
                        if (v5PctRated == -1.0f) {
                            return new PercentageRating();
                        } else {
                            return new PercentageRating(v5PctRated);
                        }
                    case 2:
                        int v5PolicyType = bundle.getInt(Integer.toString(0, 36), -1);
                        Util.checkArgument(v5PolicyType == 2);
                        // The maximum defaults to 5 when absent, and a rating of -1 or a missing
                        // one selects the constructor that takes only the maximum.
                        int v5MaxStars = bundle.getInt(Integer.toString(1, 36), 5);
                        float v5StarRated = bundle.getFloat(Integer.toString(2, 36), -1.0f);
                        if (v5StarRated == -1.0f) {
                            return new ConsentPolicy(v5MaxStars);
                        } else {
                            return new ConsentPolicy(v5StarRated, v5MaxStars);
                        }
                    case 3:
                        int v5ThumbType = bundle.getInt(Integer.toString(0, 36), -1);
                        Util.checkArgument(v5ThumbType == 3);
                        boolean v5ThumbRated = bundle.getBoolean(Integer.toString(1, 36), false);
                        if (!v5ThumbRated) {
                            return new ThumbRating();
                        } else {
                            boolean v5ThumbUp = bundle.getBoolean(Integer.toString(2, 36), false);
                            return new ThumbRating(v5ThumbUp);
                        }
                    // Any other tag, including -1 for a bundle without key "0", throws
                    // IllegalArgumentException.
                    default:
                        throw new IllegalArgumentException(
                                TextUtil.format(31, v5Type, "Unknown RatingType: "));
                }
            case 26:
                // The tag must be 2; a missing maximum defaults to 5, and a missing or -1 rating
                // builds the form holding only the maximum.
                int v6Type = bundle.getInt(Integer.toString(0, 36), -1);
                Util.checkArgument(v6Type == 2);
                int v6MaxStars = bundle.getInt(Integer.toString(1, 36), 5);
                float v6RatedStars = bundle.getFloat(Integer.toString(2, 36), -1.0f);
                if (v6RatedStars == -1.0f) {
                    return new ConsentPolicy(v6MaxStars);
                }
                return new ConsentPolicy(v6RatedStars, v6MaxStars);
            case 27:
                int v7Type = bundle.getInt(Integer.toString(0, 36), -1);
                Util.checkArgument(v7Type == 3);
                // A false or missing flag under key "1" builds the no-argument ThumbRating; key
                // "2" is read only once the flag is true.
                boolean v7AlreadyRated = bundle.getBoolean(Integer.toString(1, 36), false);
                if (v7AlreadyRated) {
                    boolean v7Liked = bundle.getBoolean(Integer.toString(2, 36), false);
                    return new ThumbRating(v7Liked);
                }
                return new ThumbRating();
            case 28:
                // State defaults to 0, position to one above Long.MIN_VALUE and buffered position
                // to 0; without a nested bundle under key "4", Cue.DEFAULT is used and Cue.BUNDLER
                // is not called.
                int v8State = bundle.getInt(Integer.toString(0, 36), 0);
                long v8Position = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
                long v8BufferedPos = bundle.getLong(Integer.toString(2, 36), 0L);
                boolean v8DiscontinuityRecent = bundle.getBoolean(Integer.toString(3, 36));
                Bundle v8ErrorBundle = bundle.getBundle(Integer.toString(4, 36));
                Cue v8Error = v8ErrorBundle != null
                        ? (Cue) Cue.BUNDLER.fromBundle(v8ErrorBundle)
                        : Cue.DEFAULT;
                AnalyticsOwner v8Playback = new AnalyticsOwner();
                // init receives two null leading arguments followed by the decoded values in the
                // order shown.
                v8Playback.init(null, null, v8State, v8Position, v8BufferedPos, v8Error, v8DiscontinuityRecent);
                return v8Playback;
        }
        // Any other kind builds a PlayerState.
        Bundle mediaItemBundle = bundle.getBundle(Integer.toString(1, 36));
        MediaEntry item = mediaItemBundle != null ? (MediaEntry) MediaEntry.BUNDLER.fromBundle(mediaItemBundle) : null;
        long durationMs = bundle.getLong(Integer.toString(2, 36), -9223372036854775807L);
        long bufferedPositionMs = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
        long totalBufferedDurationMs = bundle.getLong(Integer.toString(4, 36), -9223372036854775807L);
        boolean isPlaying = bundle.getBoolean(Integer.toString(5, 36), false);
        boolean isLoading = bundle.getBoolean(Integer.toString(6, 36), false);
        // Playback parameters are decoded inline as in kind 22, but an absent nested bundle gives
        // null here, not PlaybackParams.DEFAULT as in kind 20.
        Bundle playbackParamsBundle = bundle.getBundle(Integer.toString(7, 36));
        PlaybackParams playbackParams2;
        if (playbackParamsBundle != null) {
            long clippingStartMs = playbackParamsBundle.getLong(Integer.toString(0, 36), -9223372036854775807L);
            long clippingEndMs = playbackParamsBundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
            long liveOffsetMs = playbackParamsBundle.getLong(Integer.toString(2, 36), -9223372036854775807L);
            float liveMinSpeed = playbackParamsBundle.getFloat(Integer.toString(3, 36), -3.4028235E38f);
            float liveMaxSpeed = playbackParamsBundle.getFloat(Integer.toString(4, 36), -3.4028235E38f);
            playbackParams2 = new PlaybackParams(clippingStartMs, clippingEndMs, liveOffsetMs, liveMinSpeed, liveMaxSpeed);
        } else {
            playbackParams2 = null;
        }
        boolean isSeekable = bundle.getBoolean(Integer.toString(8, 36), false);
        // Defaults differ per field: index 9 falls back to 0 while index 10 falls back to one
        // above Long.MIN_VALUE, so a check for absence must compare against the marker its own
        // field uses.
        long seekBackIncrementMs = bundle.getLong(Integer.toString(9, 36), 0L);
        long seekForwardIncrementMs = bundle.getLong(Integer.toString(10, 36), -9223372036854775807L);
        int maxSeekToPreviousPositionMs = bundle.getInt(Integer.toString(11, 36), 0);
        int totalBufferedDurationMs2 = bundle.getInt(Integer.toString(12, 36), 0);
        long bufferedPositionMs2 = bundle.getLong(Integer.toString(13, 36), 0L);
        // isSeekable is not among the configure arguments; it is written to flag separately once
        // configure has run.
        PlayerState playbackState = new PlayerState();
        playbackState.configure(PlayerState.DEFAULT, item, null, durationMs, bufferedPositionMs, totalBufferedDurationMs, isPlaying, isLoading, playbackParams2, seekBackIncrementMs, seekForwardIncrementMs, maxSeekToPreviousPositionMs, totalBufferedDurationMs2, bufferedPositionMs2);
        playbackState.flag = isSeekable;
        return playbackState;
    }

    /**
     * Kind 3 builds a DependencyProvider over the container's set of Component entries plus a
     * shared holder; kinds 6 through 10 and the fallback each delegate to one static factory of
     * FirebaseSessionsRegistrar, passing the container through.
     */
    @Override
    public Object create(ComponentContainer componentContainer) {
        switch (kind) {
            case 3:
                Set set = componentContainer.setOf(Component.class);
                SingletonHolder holder = SingletonHolder.instance;
                // The unlocked read avoids taking the lock once the holder exists, and the second
                // read inside the lock stops two threads that both saw null from each creating and
                // publishing their own holder.
                if (holder == null) {
                    // Lazily create the shared holder once.
                    synchronized (SingletonHolder.class) {
                        holder = SingletonHolder.instance;
                        if (holder == null) {
                            holder = new SingletonHolder(0);
                            SingletonHolder.instance = holder;
                        }
                    }
                }
                // Each call returns a new DependencyProvider, and all providers built this way
                // share the one holder.
                return new DependencyProvider(set, holder);
            case 6:
                return FirebaseSessionsRegistrar.createSessionLifecycleServiceBinder(componentContainer);
            case 7:
                return FirebaseSessionsRegistrar.createSessionsSettings(componentContainer);
            case 8:
                return FirebaseSessionsRegistrar.createSessionDatastore(componentContainer);
            case 9:
                return FirebaseSessionsRegistrar.createSessionFirelogPublisher(componentContainer);
            case 10:
                return FirebaseSessionsRegistrar.createFirebaseSessions(componentContainer);
        }
        // Any kind other than 3 and 6 through 10 reaches this line.
        return FirebaseSessionsRegistrar.createSessionGenerator(componentContainer);
    }

    /**
     * obj is cast to PlayerHandle before the switch, so every kind needs a PlayerHandle argument.
     * Kind 15 reports an error, kind 16 reports the first rendered frame, and every other kind
     * reports a processed seek.
     */
    @Override
    public void invoke(Object obj) {
        PlayerHandle playerHandle = (PlayerHandle) obj;
        switch (kind) {
            case 15:
                // The timeout becomes the cause of an ExoPlaybackException built with type
                // argument 2 and error code 1003, which is handed to onPlayerError rather than
                // thrown.
                ExoTimeoutException timeoutException = new ExoTimeoutException("Player release timed out.");
                int errorCode = 1003;
                ExoPlaybackException playbackException = new ExoPlaybackException(
                        2, timeoutException, errorCode);
                playerHandle.onPlayerError(playbackException);
                return;
            case 16:
                playerHandle.onRenderedFirstFrame();
                return;
            default:
                playerHandle.onSeekProcessed();
                return;
        }
    }

    /**
     * Ignores the task and returns -1 boxed as an Integer for every kind, so the chained result
     * never depends on the task's outcome.
     */
    @Override
    public Object then(TaskResult task) {
        return -1;
    }
}
