package com.eltaza.interfas;

public interface StandardListener {
    void result(long index, Object object);
}
