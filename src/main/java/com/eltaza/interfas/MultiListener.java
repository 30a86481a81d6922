package com.eltaza.interfas;

public interface MultiListener {
    void item(long index, int type, Object object);
}
