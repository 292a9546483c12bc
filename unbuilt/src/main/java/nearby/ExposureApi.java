/*
 * Holds two shared static constants typed on ExposureClient: a new g_2 instance and an
 * ExposureClientBuilder.
 */
package nearby;

public final class ExposureApi {
	public static final com.google.android.gms.common.api.a_2.g_2<ExposureClient> CLIENT_KEY = new com.google.android.gms.common.api.a_2.g_2<>();
	public static final com.google.android.gms.common.api.a_2.a_3<ExposureClient, com.google.android.gms.common.api.a_2.d_2.c_2> CLIENT_BUILDER = new ExposureClientBuilder();
}
