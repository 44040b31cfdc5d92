/*
 * Immutable HLS playlist that holds one list of variants and four lists of renditions, along with
 * format, tag, map and preset data. copy narrows the playlist to selected streams:
 * filterItemsByGroup keeps the items whose index a StreamKey names for that list's group, and a
 * new instance is built from the kept items. EMPTY is an instance whose lists are all empty and
 * whose format and preset are null.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.StreamKey;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PlaylistData extends HlsPlaylist {
    public static final PlaylistData EMPTY = new PlaylistData("", Collections.EMPTY_LIST, Collections.EMPTY_LIST, Collections.EMPTY_LIST, Collections.EMPTY_LIST, Collections.EMPTY_LIST, Collections.EMPTY_LIST, null, Collections.EMPTY_LIST, false, Collections.EMPTY_MAP, Collections.EMPTY_LIST, null);
    public final List attachments;
    public final Map extras;
    public final Format metadata;
    public final List<HlsMultivariantPlaylist.Variant> primaryItems;
    public final List<HlsMultivariantPlaylist.Rendition> quaternaryItems;
    public final List<HlsMultivariantPlaylist.Rendition> secondaryItems;
    /**
     * This field shadows the tags field inherited from HlsPlaylist: super.tags holds the list
     * passed to the superclass, and this field holds list8.
     */
    public final List tags;
    public final List<HlsMultivariantPlaylist.Rendition> tertiaryItems;
    public final Preset config;

    /**
     * Every list and the map must be non-null, because Collections.unmodifiableList and
     * unmodifiableMap throw NullPointerException on null. Only list7 may be null, and then
     * attachments stays null.
     */
    public PlaylistData(String str, List list, List<HlsMultivariantPlaylist.Variant> list2, List<HlsMultivariantPlaylist.Rendition> list3, List<HlsMultivariantPlaylist.Rendition> list4, List<HlsMultivariantPlaylist.Rendition> list5, List<HlsMultivariantPlaylist.Rendition> list6, Format config, List list7, boolean z, Map map, List list8, Preset preset) {
        super(str, list, z);
        
        // Build a list of unique URIs.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list2.size(); i++) {
            Uri uri = list2.get(i).url;
            if (!arrayList.contains(uri)) {
                arrayList.add(uri);
            }
        }
        addUniqueUris(list3, arrayList);
        addUniqueUris(list4, arrayList);
        addUniqueUris(list5, arrayList);
        addUniqueUris(list6, arrayList);
        Collections.unmodifiableList(arrayList);
        
        // These are read-only views, not copies, so later changes the caller makes to the passed
        // lists show through.
        this.primaryItems     = Collections.unmodifiableList(list2);
        this.secondaryItems   = Collections.unmodifiableList(list3);
        this.tertiaryItems    = Collections.unmodifiableList(list4);
        this.quaternaryItems  = Collections.unmodifiableList(list5);
        Collections.unmodifiableList(list6);
        this.metadata    = config;
        this.attachments = list7 != null ? Collections.unmodifiableList(list7) : null;
        this.extras      = Collections.unmodifiableMap(map);
        this.tags        = Collections.unmodifiableList(list8);
        this.config      = preset;
    }

    /**
     * Appends each rendition URI that is not already in list2, keeping first-seen order. contains
     * is a linear scan, so the cost grows with the product of both sizes.
     */
    public static void addUniqueUris(List<HlsMultivariantPlaylist.Rendition> list, ArrayList<Uri> list2) {
        for (int i = 0; i < list.size(); i++) {
            Uri uri = list.get(i).url;
            if (!list2.contains(uri)) {
                list2.add(uri);
            }
        }
    }

    /**
     * Filters a list of items based on matching grouping details from the provided selectors.
     */
    public static ArrayList filterItemsByGroup(List<?> items, int group, List groupDetails) {
        // The result follows the order of items, not of groupDetails, and the break stops an item
        // being added twice when several keys name it. For example, keys (0,2), (1,0) and (0,0)
        // with group 0 keep items 0 and 2.
        ArrayList filtered = new ArrayList(groupDetails.size());
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            for (int j = 0; j < groupDetails.size(); j++) {
                // Every element must be a StreamKey, otherwise a ClassCastException is thrown.
                StreamKey selector = (StreamKey) groupDetails.get(j);
                if (selector.groupIndex == group && selector.streamIndex == i) {
                    filtered.add(item);
                    break;
                }
            }
        }
        return filtered;
    }

    /**
     * Creates a new instance of PlaylistData with the provided filtered items.
     * The receiver (this) represents the original playlist.
     */
    @Override
    public final PlaylistData copy(List thisContext) {
        // Group 0 selects primaryItems, group 1 tertiaryItems and group 2 quaternaryItems. The two
        // other rendition lists become empty in the copy.
        ArrayList primary = filterItemsByGroup(this.primaryItems, 0, thisContext);
        List list = Collections.EMPTY_LIST;
        ArrayList tertiary = filterItemsByGroup(this.tertiaryItems, 1, thisContext);
        ArrayList quaternary = filterItemsByGroup(this.quaternaryItems, 2, thisContext);

        String name = this.baseUri;
        List entries = super.tags;
        boolean shuffled = this.hasIndependentSegments;
        Map extras = this.extras;

        return new PlaylistData(name, entries, primary, list, tertiary, quaternary, list, this.metadata, this.attachments, shuffled, extras, this.tags, this.config);
    }
}
