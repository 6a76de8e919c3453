/* liblamemp3: the native half of com.tordafen.miao.common.AudioEncoder. Encodes a raw 16-bit
   little-endian PCM file at 16 kHz (the app's recorders' rate) into an MP3 file through LAME. */
#include <jni.h>
#include <stdio.h>
#include <lame/lame.h>

#define FRAMES 4096

static jboolean convert(JNIEnv *env, jstring pcmPath, jstring mp3Path, int channels) {
    const char *source = (*env)->GetStringUTFChars(env, pcmPath, NULL);
    const char *target = (*env)->GetStringUTFChars(env, mp3Path, NULL);
    FILE *in = fopen(source, "rb");
    FILE *out = in ? fopen(target, "w+b") : NULL;
    lame_t lame = lame_init();
    int ok = out && lame;
    if (ok) {
        lame_set_in_samplerate(lame, 16000);
        lame_set_num_channels(lame, channels);
        lame_set_mode(lame, channels == 1 ? MONO : JOINT_STEREO);
        ok = lame_init_params(lame) >= 0;
    }
    short pcm[FRAMES * 2];
    unsigned char mp3[FRAMES * 5 / 4 + 7200];
    size_t frames = 1;
    while (ok && frames > 0) {
        frames = fread(pcm, 2 * channels, FRAMES, in);
        int bytes = frames == 0 ? lame_encode_flush(lame, mp3, sizeof mp3)
                : channels == 1 ? lame_encode_buffer(lame, pcm, pcm, frames, mp3, sizeof mp3)
                : lame_encode_buffer_interleaved(lame, pcm, frames, mp3, sizeof mp3);
        ok = bytes >= 0 && fwrite(mp3, 1, bytes, out) == (size_t) bytes;
    }
    if (ok) {
        lame_mp3_tags_fid(lame, out);
    }
    if (lame) lame_close(lame);
    if (out && fclose(out) != 0) ok = 0;
    if (in) fclose(in);
    (*env)->ReleaseStringUTFChars(env, pcmPath, source);
    (*env)->ReleaseStringUTFChars(env, mp3Path, target);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_tordafen_miao_common_AudioEncoder_convertPCMtoMP3(
        JNIEnv *env, jclass type, jstring pcmPath, jstring mp3Path) {
    return convert(env, pcmPath, mp3Path, 1);
}

JNIEXPORT jboolean JNICALL Java_com_tordafen_miao_common_AudioEncoder_convertStereoPCMtoMP3(
        JNIEnv *env, jclass type, jstring pcmPath, jstring mp3Path) {
    return convert(env, pcmPath, mp3Path, 2);
}
