/*
 * Request body for creating a comment on a target identified by a type string and an id, with an
 * optional id of the comment being replied to. Deserialization goes through the mask constructor,
 * which insists that the first three properties were present. Code can build instances directly
 * with the plain constructor or the episode shortcut. equals, hashCode and toString cover all four
 * properties.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class CommentCreateRequest {
   public static final CommentCreateRequestCompanion Companion = new CommentCreateRequestCompanion();
   public final String targetType;
   public final int targetId;
   public final String content;
   public final Integer replyToId;

   /**
    * Bits 1, 2 and 4 stand for targetType, targetId and content, and bit 8 stands for replyToId.
    * For example, seen 5 gives 5 & 7 = 5, which is not 7, so a missing-field error is raised for
    * targetId.
    */
   public CommentCreateRequest(int seen, String targetType, int targetId, String content, Integer replyToId) {
      // The first three properties are required
      if (7 != (seen & 7)) {
         PluginExceptionsKt.throwMissingFieldException(seen, 7, CommentCreateRequestSerializer.INSTANCE.getDescriptor());
         // This throw means the constructor never continues past a failed check, even if the
         // helper were to return.
         throw null;
      }

      this.targetType = targetType;
      this.targetId = targetId;
      this.content = content;
      // When the reply id was absent from the input, null is used even if a non-null replyToId
      // argument was passed.
      if ((seen & 8) == 0) {
         this.replyToId = null;
         return;
      }

      this.replyToId = replyToId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CommentCreateRequest)) {
         return false;
      } else {
         CommentCreateRequest request = (CommentCreateRequest)other;
         if (!Intrinsics.areEqual(this.targetType, request.targetType)) {
            return false;
         } else if (this.targetId != request.targetId) {
            return false;
         } else if (!Intrinsics.areEqual(this.content, request.content)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.replyToId, request.replyToId);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Hashing combines the properties in declaration order, multiplying by 31 between steps, so
      // equal requests give equal hashes.
      int result = this.targetType.hashCode() * 31;
      int withTargetId = (result + Integer.hashCode(this.targetId)) * 31;
      int withContent = (withTargetId + this.content.hashCode()) * 31;
      Integer replyToId = this.replyToId;
      // A null replyToId adds 0 to the hash.
      return withContent + (replyToId == null ? 0 : replyToId.hashCode());
   }

   @Override
   public final String toString() {
      return "CommentCreateRequest(targetType=" + this.targetType + ", targetId=" + this.targetId + ", content=" + this.content + ", replyToId=" + this.replyToId + ")";
   }

   /**
    * This constructor takes all values as given, with no presence mask and no checks.
    */
   public CommentCreateRequest(String targetType, int targetId, String content, Integer replyToId) {
      this.targetType = targetType;
      this.targetId = targetId;
      this.content = content;
      this.replyToId = replyToId;
   }

   /**
    * Shortcut for a top-level comment on an episode: the target type is fixed to "episode" and
    * replyToId is null.
    */
   public CommentCreateRequest(int episodeId, String content) {
      this("episode", episodeId, content, null);
   }
}
