/*
 * Immutable snapshot of a drama detail screen: the drama and creator, the episode list with its
 * resume point and previews, pricing, the load, error, not-found and offline flags, the unlock
 * dialog and coin balance, comments, and favorite and follow status. A state is built empty
 * through the flags constructor and then replaced through copy. copy takes a value for each field
 * plus two bitmasks that say which fields to keep from the old state. equals, hashCode and
 * toString cover all 33 stored fields, and hashCode and toString also reserve a
 * commentSendingError slot that is always null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field is final; the only way to change a state is to build a new one through a constructor
 * or copy.
 */
public final class DramaDetailState {
   // Loads the companion of CollectionItem together with this class.
   static {
      CollectionItem.Companion companion = CollectionItem.Companion;
   }

   /**
    * flags uses copy's bit positions: bit 8192 (0x2000) sets loading, and a clear bit 32768
    * (0x8000) sets notFound. flags = 0 gives loading false and notFound true; flags = 8192 | 32768
    * gives loading true and notFound false. All three lists start as EmptyList.INSTANCE and every
    * other field starts as null, false or 0.
    */
   public DramaDetailState(int flags) {
      this((CollectionItem)null, (Episode)null, EmptyList.INSTANCE, (Long)null, (Integer)null, 0L, (Pair)null, EmptyList.INSTANCE, (String)null, (String)null, (PricingConfig)null, (String)null, false, (flags & 8192) != 0, (String)null, (flags & 32768) == 0, false, false, 0, (String)null, (Integer)null, (String)null, false, EmptyList.INSTANCE, 0, 0, false, (String)null, false, (String)null, (Boolean)null, false, (String)null);
   }

   public final CollectionItem drama;
   public final Episode creator;
   /**
    * Must not be null: copy null-checks it and hashCode calls episodes.hashCode() directly; the
    * flags constructor starts it as EmptyList.INSTANCE.
    */
   public final List<PageItem> episodes;
   /**
    * Nullable Long compared with areEqual; null in the empty state and hashed as 0.
    */
   public final Long episodesAccountGeneration;
   public final Integer resumeEpisodeId;
   /**
    * Primitive long, so it defaults to 0 rather than null and is hashed with Long.hashCode.
    */
   public final long resumePositionMs;
   public final Pair resumeProgress;
   /**
    * Element type is unchecked; like episodes and comments it must be non-null for copy and
    * hashCode.
    */
   public final List episodePreviews;
   public final String episodePreviewUserId;
   /**
    * Error fields such as episodesError are nullable strings, null in the empty state; nothing
    * here ties them to the matching loading flag.
    */
   public final String episodesError;
   public final PricingConfig pricingConfig;
   public final String pricingError;
   public final boolean pricingLoading;
   /**
    * loading comes from bit 0x2000 of the constructor flags and, in copy, from the same bit of
    * mask.
    */
   public final boolean loading;
   public final String error;
   /**
    * copy has no notFound argument, so after the flags constructor this field can only keep its
    * value or become false.
    */
   public final boolean notFound;
   public final boolean offline;
   public final boolean showUnlockDialog;
   /**
    * Starts at 0 and has no range check; any int, including a negative one, is stored as given.
    */
   public final int coinBalance;
   public final String balanceError;
   public final Integer currentUnlockEpisodeId;
   public final String unlockError;
   public final boolean isUnlocking;
   /**
    * Raw List that must be non-null; copy accepts it as an ArrayList while the field keeps the
    * List type.
    */
   public final List comments;
   public final int commentsTotal;
   /**
    * Stored separately from commentsTotal; no code here relates the two to each other or to the
    * size of comments.
    */
   public final int commentsActualTotal;
   public final boolean commentsLoading;
   public final String commentsError;
   public final boolean isFavorited;
   public final String favoriteError;
   /**
    * Three-valued: null, true or false; null differs from false in equals and hashes as 0.
    */
   public final Boolean isFollowed;
   public final boolean followLoading;
   public final String followError;

   /**
    * Stores every argument as given, with no checks and no copying of the lists, so the non-null
    * rule for episodes, episodePreviews and comments depends on callers.
    */
   public DramaDetailState(CollectionItem drama, Episode creator, List episodes, Long episodesAccountGeneration, Integer resumeEpisodeId, long resumePositionMs, Pair resumeProgress, List episodePreviews, String episodePreviewUserId, String episodesError, PricingConfig pricingConfig, String pricingError, boolean pricingLoading, boolean loading, String error, boolean notFound, boolean offline, boolean showUnlockDialog, int coinBalance, String balanceError, Integer currentUnlockEpisodeId, String unlockError, boolean isUnlocking, List comments, int commentsTotal, int commentsActualTotal, boolean commentsLoading, String commentsError, boolean isFavorited, String favoriteError, Boolean isFollowed, boolean followLoading, String followError) {
      this.drama = drama;
      this.creator = creator;
      this.episodes = episodes;
      this.episodesAccountGeneration = episodesAccountGeneration;
      this.resumeEpisodeId = resumeEpisodeId;
      this.resumePositionMs = resumePositionMs;
      this.resumeProgress = resumeProgress;
      this.episodePreviews = episodePreviews;
      this.episodePreviewUserId = episodePreviewUserId;
      this.episodesError = episodesError;
      this.pricingConfig = pricingConfig;
      this.pricingError = pricingError;
      this.pricingLoading = pricingLoading;
      this.loading = loading;
      this.error = error;
      this.notFound = notFound;
      this.offline = offline;
      this.showUnlockDialog = showUnlockDialog;
      this.coinBalance = coinBalance;
      this.balanceError = balanceError;
      this.currentUnlockEpisodeId = currentUnlockEpisodeId;
      this.unlockError = unlockError;
      this.isUnlocking = isUnlocking;
      this.comments = comments;
      this.commentsTotal = commentsTotal;
      this.commentsActualTotal = commentsActualTotal;
      this.commentsLoading = commentsLoading;
      this.commentsError = commentsError;
      this.isFavorited = isFavorited;
      this.favoriteError = favoriteError;
      this.isFollowed = isFollowed;
      this.followLoading = followLoading;
      this.followError = followError;
   }

   // Copies the state; a set bit in mask/mask2 keeps the existing value. notFound is reset to false unless kept.
   public static DramaDetailState copy(DramaDetailState state, CollectionItem drama, Episode creator, List episodes, Long episodesAccountGeneration, Integer resumeEpisodeId, long resumePositionMs, Pair resumeProgress, List episodePreviews, String episodePreviewUserId, String episodesError, PricingConfig pricingConfig, String pricingError, boolean pricingLoading, boolean loading, String error, boolean offline, boolean showUnlockDialog, int coinBalance, String balanceError, Integer currentUnlockEpisodeId, String unlockError, boolean isUnlocking, ArrayList comments, int commentsTotal, int commentsActualTotal, boolean commentsLoading, String commentsError, boolean isFavorited, String favoriteError, Boolean isFollowed, boolean followLoading, String followError, int mask, int mask2) {
      // Each field takes its bit in mask in declaration order, from 0x1 for drama up to 0x80000000
      // for isFollowed, with followLoading and followError on bits 0x1 and 0x2 of mask2. Example:
      // mask 0xFFFFDFFF (every bit but 0x2000) with mask2 3 keeps every field except loading,
      // which takes the loading argument; because bit 0x8000 is set, notFound is kept too.
      CollectionItem newDrama = (mask & 0x1) != 0 ? state.drama : drama;
      Episode newCreator = (mask & 0x2) != 0 ? state.creator : creator;
      List newEpisodes = (mask & 0x4) != 0 ? state.episodes : episodes;
      Long newGeneration = (mask & 0x8) != 0 ? state.episodesAccountGeneration : episodesAccountGeneration;
      Integer newResumeEpisodeId = (mask & 0x10) != 0 ? state.resumeEpisodeId : resumeEpisodeId;
      long newResumePositionMs = (mask & 0x20) != 0 ? state.resumePositionMs : resumePositionMs;
      Pair newResumeProgress = (mask & 0x40) != 0 ? state.resumeProgress : resumeProgress;
      List newEpisodePreviews = (mask & 0x80) != 0 ? state.episodePreviews : episodePreviews;
      String newEpisodePreviewUserId = (mask & 0x100) != 0 ? state.episodePreviewUserId : episodePreviewUserId;
      String newEpisodesError = (mask & 0x200) != 0 ? state.episodesError : episodesError;
      PricingConfig newPricingConfig = (mask & 0x400) != 0 ? state.pricingConfig : pricingConfig;
      String newPricingError = (mask & 0x800) != 0 ? state.pricingError : pricingError;
      boolean newPricingLoading = (mask & 0x1000) != 0 ? state.pricingLoading : pricingLoading;
      boolean newLoading = (mask & 0x2000) != 0 ? state.loading : loading;
      String newError = (mask & 0x4000) != 0 ? state.error : error;
      // With no notFound argument, a clear 0x8000 bit gives false here, never true.
      boolean newNotFound = (mask & 0x8000) != 0 ? state.notFound : false;
      boolean newOffline = (mask & 0x10000) != 0 ? state.offline : offline;
      boolean newShowUnlockDialog = (mask & 0x20000) != 0 ? state.showUnlockDialog : showUnlockDialog;
      int newCoinBalance = (mask & 0x40000) != 0 ? state.coinBalance : coinBalance;
      String newBalanceError = (mask & 0x80000) != 0 ? state.balanceError : balanceError;
      Integer newCurrentUnlockEpisodeId = (mask & 0x100000) != 0 ? state.currentUnlockEpisodeId : currentUnlockEpisodeId;
      String newUnlockError = (mask & 0x200000) != 0 ? state.unlockError : unlockError;
      boolean newIsUnlocking = (mask & 0x400000) != 0 ? state.isUnlocking : isUnlocking;
      List newComments = (mask & 0x800000) != 0 ? state.comments : comments;
      int newCommentsTotal = (mask & 0x1000000) != 0 ? state.commentsTotal : commentsTotal;
      int newCommentsActualTotal = (mask & 0x2000000) != 0 ? state.commentsActualTotal : commentsActualTotal;
      boolean newCommentsLoading = (mask & 0x4000000) != 0 ? state.commentsLoading : commentsLoading;
      String newCommentsError = (mask & 0x8000000) != 0 ? state.commentsError : commentsError;
      // getClass throws NullPointerException on a null reference, so a null state fails here even
      // when no mask bit caused it to be read.
      state.getClass();
      // Bit 0x10000000 is skipped: no field reads it, and isFavorited uses 0x20000000.
      boolean newIsFavorited = (mask & 0x20000000) != 0 ? state.isFavorited : isFavorited;
      String newFavoriteError = (mask & 0x40000000) != 0 ? state.favoriteError : favoriteError;
      // 0x80000000 is the int sign bit, so a mask that keeps isFollowed is negative.
      Boolean newIsFollowed = (mask & 0x80000000) != 0 ? state.isFollowed : isFollowed;
      boolean newFollowLoading = (mask2 & 0x1) != 0 ? state.followLoading : followLoading;
      String newFollowError = (mask2 & 0x2) != 0 ? state.followError : followError;
      state.getClass();
      // These three getClass calls reject a null episodes, episodePreviews or comments list with
      // NullPointerException before the constructor runs.
      newEpisodes.getClass();
      newEpisodePreviews.getClass();
      newComments.getClass();
      // The argument order here must match the 33-parameter constructor; many neighbouring
      // parameters share a type, so a swap would still compile.
      return new DramaDetailState(newDrama, newCreator, newEpisodes, newGeneration, newResumeEpisodeId, newResumePositionMs, newResumeProgress, newEpisodePreviews, newEpisodePreviewUserId, newEpisodesError, newPricingConfig, newPricingError, newPricingLoading, newLoading, newError, newNotFound, newOffline, newShowUnlockDialog, newCoinBalance, newBalanceError, newCurrentUnlockEpisodeId, newUnlockError, newIsUnlocking, newComments, newCommentsTotal, newCommentsActualTotal, newCommentsLoading, newCommentsError, newIsFavorited, newFavoriteError, newIsFollowed, newFollowLoading, newFollowError);
   }

   @Override
   public final boolean equals(Object other) {
      // Identity shortcut first, then a field-by-field comparison in declaration order; areEqual
      // treats two nulls as equal and otherwise calls equals, so the lists compare element by
      // element.
      if (this == other) {
         return true;
      } else if (!(other instanceof DramaDetailState)) {
         return false;
      } else {
         DramaDetailState state = (DramaDetailState)other;
         // Primitives are compared with ==; every other field goes through areEqual, so an
         // isFollowed of null and one of false count as different.
         if (Intrinsics.areEqual(this.drama, state.drama) && Intrinsics.areEqual(this.creator, state.creator) && Intrinsics.areEqual(this.episodes, state.episodes) && Intrinsics.areEqual(this.episodesAccountGeneration, state.episodesAccountGeneration) && Intrinsics.areEqual(this.resumeEpisodeId, state.resumeEpisodeId) && this.resumePositionMs == state.resumePositionMs && Intrinsics.areEqual(this.resumeProgress, state.resumeProgress) && Intrinsics.areEqual(this.episodePreviews, state.episodePreviews) && Intrinsics.areEqual(this.episodePreviewUserId, state.episodePreviewUserId) && Intrinsics.areEqual(this.episodesError, state.episodesError) && Intrinsics.areEqual(this.pricingConfig, state.pricingConfig) && Intrinsics.areEqual(this.pricingError, state.pricingError) && this.pricingLoading == state.pricingLoading && this.loading == state.loading && Intrinsics.areEqual(this.error, state.error) && this.notFound == state.notFound && this.offline == state.offline && this.showUnlockDialog == state.showUnlockDialog && this.coinBalance == state.coinBalance && Intrinsics.areEqual(this.balanceError, state.balanceError) && Intrinsics.areEqual(this.currentUnlockEpisodeId, state.currentUnlockEpisodeId) && Intrinsics.areEqual(this.unlockError, state.unlockError) && this.isUnlocking == state.isUnlocking && Intrinsics.areEqual(this.comments, state.comments) && this.commentsTotal == state.commentsTotal && this.commentsActualTotal == state.commentsActualTotal && this.commentsLoading == state.commentsLoading && Intrinsics.areEqual(this.commentsError, state.commentsError) && this.isFavorited == state.isFavorited && Intrinsics.areEqual(this.favoriteError, state.favoriteError) && Intrinsics.areEqual(this.isFollowed, state.isFollowed) && this.followLoading == state.followLoading && Intrinsics.areEqual(this.followError, state.followError)) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Builds the hash as result = (result + h) * 31 for each field in declaration order, with
      // null fields contributing 0 and the last field added without a final multiply; it uses the
      // same fields as equals, so equal states give equal hashes.
      int fieldHash;
      CollectionItem drama = this.drama;
      fieldHash = drama == null ? 0 : drama.hashCode();
      int result = fieldHash * 31;
      Episode creator = this.creator;
      fieldHash = creator == null ? 0 : creator.hashCode();
      // episodes is hashed without a null check; a null list here throws NullPointerException.
      result = ((result + fieldHash) * 31 + this.episodes.hashCode()) * 31;
      Long generation = this.episodesAccountGeneration;
      fieldHash = generation == null ? 0 : generation.hashCode();
      result = (result + fieldHash) * 31;
      Integer resumeEpisodeId = this.resumeEpisodeId;
      fieldHash = resumeEpisodeId == null ? 0 : resumeEpisodeId.hashCode();
      // Long.hashCode(v) is (int)(v ^ (v >>> 32)), so a resumePositionMs of 0 adds 0.
      result = ((result + fieldHash) * 31 + Long.hashCode(this.resumePositionMs)) * 31;
      Pair resumeProgress = this.resumeProgress;
      fieldHash = resumeProgress == null ? 0 : resumeProgress.hashCode();
      result = ((result + fieldHash) * 31 + this.episodePreviews.hashCode()) * 31;
      String text = this.episodePreviewUserId;
      fieldHash = text == null ? 0 : text.hashCode();
      result = (result + fieldHash) * 31;
      text = this.episodesError;
      fieldHash = text == null ? 0 : text.hashCode();
      result = (result + fieldHash) * 31;
      PricingConfig pricingConfig = this.pricingConfig;
      fieldHash = pricingConfig == null ? 0 : pricingConfig.hashCode();
      result = (result + fieldHash) * 31;
      text = this.pricingError;
      fieldHash = text == null ? 0 : text.hashCode();
      // Boolean.hashCode gives 1231 for true and 1237 for false, so a false flag still adds a
      // nonzero term.
      result = (((result + fieldHash) * 31 + Boolean.hashCode(this.pricingLoading)) * 31 + Boolean.hashCode(this.loading)) * 31;
      text = this.error;
      fieldHash = text == null ? 0 : text.hashCode();
      result = ((((result + fieldHash) * 31 + Boolean.hashCode(this.notFound)) * 31 + Boolean.hashCode(this.offline)) * 31 + Boolean.hashCode(this.showUnlockDialog)) * 31;
      // Integer.hashCode returns the value itself; a coinBalance of 5 adds 5 before the multiply.
      result = (result + Integer.hashCode(this.coinBalance)) * 31;
      text = this.balanceError;
      fieldHash = text == null ? 0 : text.hashCode();
      result = (result + fieldHash) * 31;
      Integer currentUnlockEpisodeId = this.currentUnlockEpisodeId;
      fieldHash = currentUnlockEpisodeId == null ? 0 : currentUnlockEpisodeId.hashCode();
      result = (result + fieldHash) * 31;
      text = this.unlockError;
      fieldHash = text == null ? 0 : text.hashCode();
      // Int overflow in these products wraps around without an error; only the agreement between
      // equal states matters.
      result = (((result + fieldHash) * 31 + Boolean.hashCode(this.isUnlocking)) * 31 + this.comments.hashCode()) * 31;
      result = (result + Integer.hashCode(this.commentsTotal)) * 31;
      result = ((result + Integer.hashCode(this.commentsActualTotal)) * 31 + Boolean.hashCode(this.commentsLoading)) * 31;
      text = this.commentsError;
      fieldHash = text == null ? 0 : text.hashCode();
      // 961 = 31 * 31: the always-null commentSendingError slot adds nothing.
      result = ((result + fieldHash) * 961 + Boolean.hashCode(this.isFavorited)) * 31;
      text = this.favoriteError;
      fieldHash = text == null ? 0 : text.hashCode();
      result = (result + fieldHash) * 31;
      Boolean isFollowed = this.isFollowed;
      fieldHash = isFollowed == null ? 0 : isFollowed.hashCode();
      result = ((result + fieldHash) * 31 + Boolean.hashCode(this.followLoading)) * 31;
      text = this.followError;
      fieldHash = text == null ? 0 : text.hashCode();
      // followError is the last term and is added without multiplying by 31.
      return result + fieldHash;
   }

   @Override
   public final String toString() {
      // Produces DramaDetailState(drama=..., creator=..., ...) in declaration order;
      // StringBuilder.append writes a null reference as the text null.
      StringBuilder builder = new StringBuilder("DramaDetailState(drama=");
      builder.append(this.drama);
      builder.append(", creator=");
      builder.append(this.creator);
      builder.append(", episodes=");
      builder.append(this.episodes);
      builder.append(", episodesAccountGeneration=");
      builder.append(this.episodesAccountGeneration);
      builder.append(", resumeEpisodeId=");
      builder.append(this.resumeEpisodeId);
      builder.append(", resumePositionMs=");
      builder.append(this.resumePositionMs);
      builder.append(", resumeProgress=");
      builder.append(this.resumeProgress);
      builder.append(", episodePreviews=");
      builder.append(this.episodePreviews);
      // These chained appends give the same output as the separate calls around them.
      builder.append(", episodePreviewUserId=").append(this.episodePreviewUserId).append(", episodesError=").append(this.episodesError);
      builder.append(", pricingConfig=");
      builder.append(this.pricingConfig);
      builder.append(", pricingError=");
      builder.append(this.pricingError);
      builder.append(", pricingLoading=");
      builder.append(this.pricingLoading);
      builder.append(", loading=");
      builder.append(this.loading);
      builder.append(", error=");
      builder.append(this.error);
      builder.append(", notFound=");
      builder.append(this.notFound);
      builder.append(", offline=");
      builder.append(this.offline);
      builder.append(", showUnlockDialog=");
      builder.append(this.showUnlockDialog);
      builder.append(", coinBalance=");
      builder.append(this.coinBalance);
      builder.append(", balanceError=");
      builder.append(this.balanceError);
      builder.append(", currentUnlockEpisodeId=");
      builder.append(this.currentUnlockEpisodeId);
      builder.append(", unlockError=");
      builder.append(this.unlockError);
      builder.append(", isUnlocking=");
      builder.append(this.isUnlocking);
      builder.append(", comments=");
      builder.append(this.comments);
      builder.append(", commentsTotal=");
      builder.append(this.commentsTotal);
      builder.append(", commentsActualTotal=");
      builder.append(this.commentsActualTotal);
      builder.append(", commentsLoading=");
      builder.append(this.commentsLoading);
      builder.append(", commentsError=");
      builder.append(this.commentsError);
      builder.append(", commentSendingError=");
      // The cast picks append(Object), which writes null, so this entry always reads
      // commentSendingError=null.
      builder.append((Object)null);
      builder.append(", isFavorited=");
      builder.append(this.isFavorited);
      builder.append(", favoriteError=");
      builder.append(this.favoriteError);
      builder.append(", isFollowed=");
      builder.append(this.isFollowed);
      builder.append(", followLoading=");
      builder.append(this.followLoading);
      builder.append(", followError=");
      builder.append(this.followError);
      builder.append(")");
      return builder.toString();
   }
}
