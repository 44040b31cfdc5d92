/*
 * Immutable holder of ten state fields: a target DownloadConfig, required and temporarilyAllowed
 * flags, a browser URL, checking, a nullable progress, permissionPrompt, inDownloads, a
 * DownloadResult and an error string. copy$default builds a changed copy from a bit mask. equals,
 * hashCode and toString cover all ten fields in declaration order, so a new field has to be added
 * to each of them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateUiState {
    public final DownloadConfig target;
    public final boolean required;
    public final boolean temporarilyAllowed;
    public final String browserUrl;
    public final boolean checking;
    /**
     * Boxed and nullable. equals treats two nulls as equal, and hashCode counts a null as 0.
     */
    public final Float progress;
    public final boolean permissionPrompt;
    public final boolean inDownloads;
    public final DownloadResult result;
    public final String error;

    public UpdateUiState(DownloadConfig downloadConfig, boolean bl, boolean bl2, String string, boolean bl3, Float f, boolean bl4, boolean bl5, DownloadResult downloadResult, String string2) {
        this.target = downloadConfig;
        this.required = bl;
        this.temporarilyAllowed = bl2;
        this.browserUrl = string;
        this.checking = bl3;
        this.progress = f;
        this.permissionPrompt = bl4;
        this.inDownloads = bl5;
        this.result = downloadResult;
        this.error = string2;
    }

    /**
     * Each set bit of n keeps the existing field instead of the argument: 0x1 target, 0x2
     * required, 0x4 temporarilyAllowed, 0x8 browserUrl, 0x10 checking, 0x20 progress, 0x40
     * permissionPrompt, 0x80 inDownloads, 0x100 result, 0x200 error. For example, n = 0x3FE keeps
     * everything except target, which comes from the argument, and n = 0 takes every argument.
     */
    public static UpdateUiState copy$default(UpdateUiState updateUiState, DownloadConfig downloadConfig, boolean bl, boolean bl2, String string, boolean bl3, Float f, boolean bl4, boolean bl5, DownloadResult downloadResult, String string2, int n) {
        DownloadConfig downloadConfig2 = (n & 1) != 0 ? updateUiState.target : downloadConfig;
        boolean bl6 = (n & 2) != 0 ? updateUiState.required : bl;
        boolean bl7 = (n & 4) != 0 ? updateUiState.temporarilyAllowed : bl2;
        String string4 = (n & 8) != 0 ? updateUiState.browserUrl : string;
        boolean bl8 = (n & 0x10) != 0 ? updateUiState.checking : bl3;
        Float f2 = (n & 0x20) != 0 ? updateUiState.progress : f;
        boolean bl9 = (n & 0x40) != 0 ? updateUiState.permissionPrompt : bl4;
        boolean bl10 = (n & 0x80) != 0 ? updateUiState.inDownloads : bl5;
        DownloadResult downloadResult2 = (n & 0x100) != 0 ? updateUiState.result : downloadResult;
        String string3 = (n & 0x200) != 0 ? updateUiState.error : string2;
        return new UpdateUiState(downloadConfig2, bl6, bl7, string4, bl8, f2, bl9, bl10, downloadResult2, string3);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UpdateUiState)) {
            return false;
        }
        UpdateUiState other = (UpdateUiState)object;
        // Intrinsics.areEqual handles null, so two null targets are equal.
        if (!Intrinsics.areEqual(this.target, other.target)) {
            return false;
        }
        if (this.required != other.required) {
            return false;
        }
        if (this.temporarilyAllowed != other.temporarilyAllowed) {
            return false;
        }
        if (!Intrinsics.areEqual(this.browserUrl, other.browserUrl)) {
            return false;
        }
        if (this.checking != other.checking) {
            return false;
        }
        if (!Intrinsics.areEqual(this.progress, other.progress)) {
            return false;
        }
        if (this.permissionPrompt != other.permissionPrompt) {
            return false;
        }
        if (this.inDownloads != other.inDownloads) {
            return false;
        }
        // result is compared by reference, not with equals.
        if (this.result != other.result) {
            return false;
        }
        return Intrinsics.areEqual(this.error, other.error);
    }

    @Override
    public final int hashCode() {
        DownloadConfig downloadConfig = this.target;
        // The usual 31-multiplier chain in field order, in which each null field adds 0.
        int n = (((downloadConfig == null ? 0 : downloadConfig.hashCode()) * 31 + Boolean.hashCode(this.required)) * 31 + Boolean.hashCode(this.temporarilyAllowed)) * 31;
        String string = this.browserUrl;
        int n2 = ((n + (string == null ? 0 : string.hashCode())) * 31 + Boolean.hashCode(this.checking)) * 31;
        Float f = this.progress;
        int n3 = (((n2 + (f == null ? 0 : f.hashCode())) * 31 + Boolean.hashCode(this.permissionPrompt)) * 31 + Boolean.hashCode(this.inDownloads)) * 31;
        DownloadResult downloadResult = this.result;
        int n4 = (n3 + (downloadResult == null ? 0 : downloadResult.hashCode())) * 31;
        String string2 = this.error;
        return n4 + (string2 == null ? 0 : string2.hashCode());
    }

    @Override
    public final String toString() {
        return "UpdateUiState(target=" + this.target + ", required=" + this.required + ", temporarilyAllowed=" + this.temporarilyAllowed + ", browserUrl=" + this.browserUrl + ", checking=" + this.checking + ", progress=" + this.progress + ", permissionPrompt=" + this.permissionPrompt + ", inDownloads=" + this.inDownloads + ", result=" + this.result + ", error=" + this.error + ")";
    }
}
