package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class CoroutineIntrinsics {
    public static Object getCOROUTINE_SUSPENDED() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
