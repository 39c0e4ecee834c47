// Stand-in for the UC SDK's callback interface.
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int statusCode, T data);
}
