package cn.cydevex.productbook.assistant.base;

import java.io.Serializable;

//实体基类，可放入Intent/Bundle
public class BaseEntity implements Serializable {
}
