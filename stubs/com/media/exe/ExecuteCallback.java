// Stand-in for the private A/V library's ExecuteCallback: result of FFmpegExecutor.execute (same callbacks as ExecuteListener).
package com.media.exe;

public interface ExecuteCallback extends ExecuteListener {
}
