// Stand-in for the SDK's exit prompt callback; the SDK is not rebuilt here.
package cn.play.dserv;

public interface ExitCallBack {
	void exit();
	void cancel();
}
