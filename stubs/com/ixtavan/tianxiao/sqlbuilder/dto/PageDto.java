/*
 * Stand-in for the maker's sqlbuilder library, which no registry serves: a page of 20 rows,
 * pages counted from 0.
 */
package com.ixtavan.tianxiao.sqlbuilder.dto;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PageDto {
    private int pageNum;
    private int pageSize = 20;
}
