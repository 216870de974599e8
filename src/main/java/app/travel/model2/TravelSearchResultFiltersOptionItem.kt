package app.travel.model2

import app.model2.DateTimeItem
import app.model2.SelectableItem

/**
 * [TravelSearchResultFiltersOptionItem]는 여행 검색 결과 필터 옵션을 나타내는 데이터 클래스입니다.
 *
 * @property title 필터의 제목
 * @property code 필터의 코드
 * @property description 필터의 설명
 * @property from 필터가 시작되는 날짜와 시간
 * @property to 필터가 종료되는 날짜와 시간
 * @property isSelected 필터가 선택되었는지 여부
 */
data class TravelSearchResultFiltersOptionItem(
    val title: String,
    val code: String,
    val description: String,
    val from : DateTimeItem?,
    val to : DateTimeItem?,
    var isSelected : Boolean = false
): SelectableItem
